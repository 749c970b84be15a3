/*
 * One Parcelable.Creator serves ten composer types, covering publish results and session progress,
 * error details, share intent models and story state. The index fixed at construction selects the
 * type. Both methods switch on that index with the same mapping, and each type reads its own
 * fields through its Parcel constructor.
 */
package com.facebook.redex;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.composer.publish.common.CreateMutationResult;
import com.facebook.composer.publish.common.PendingStoryPersistentData;
import com.facebook.composer.publish.common.PublishAttemptInfo;
import com.facebook.composer.publish.common.PublishSessionFinishData;
import com.facebook.composer.publish.common.PublishSessionProgressData;
import com.facebook.composer.publish.common.PublishSessionStartData;
import com.facebook.composer.publish.errordetails.ErrorDetails;
import com.facebook.composer.shareintent.model.ShareIntentModel;
import com.facebook.composer.shareintent.model.StoryExtras;
import com.facebook.composer.stories.model.ComposerStoriesState;

public class PCreatorEBaseShape23S0000000_23 extends PCreatorEmptyBase implements Parcelable.Creator {
    
    
    /**
     * Chooses the type for both methods. It is set once, and only 0 to 9 correspond to a type.
     */
    public final int creatorIndex;
    
    
    public PCreatorEBaseShape23S0000000_23(int index) {
        super();
        this.creatorIndex = index;
    }
    
    
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each case passes the parcel to that type's constructor, which reads from the parcel's
        // current position.
        switch (this.creatorIndex) {
        case 0:
            return new CreateMutationResult(parcel);
            
        case 1:
            return new PendingStoryPersistentData(parcel);
            
        case 2:
            return new PublishAttemptInfo(parcel);
            
        case 3:
            return new PublishSessionFinishData(parcel);
            
        case 4:
            return new PublishSessionProgressData(parcel);
            
        case 5:
            return new PublishSessionStartData(parcel);
            
        case 6:
            return new ErrorDetails(parcel);
            
        case 7:
            return new ShareIntentModel(parcel);
            
        case 8:
            return new StoryExtras(parcel);
            
        case 9:
            return new ComposerStoriesState(parcel);
            
        // An index outside 0 to 9 reads nothing and returns null.
        default:
            return null;
        }
    }
    
    
    @Override
    public final Object[] newArray(int size) {
        // Keeps the same index mapping as createFromParcel. Index 6 with size 4, for example,
        // yields an ErrorDetails array of length 4.
        switch (this.creatorIndex) {
        case 0:
            return new CreateMutationResult[size];
            
        case 1:
            return new PendingStoryPersistentData[size];
            
        case 2:
            return new PublishAttemptInfo[size];
            
        case 3:
            return new PublishSessionFinishData[size];
            
        case 4:
            return new PublishSessionProgressData[size];
            
        case 5:
            return new PublishSessionStartData[size];
            
        case 6:
            return new ErrorDetails[size];
            
        case 7:
            return new ShareIntentModel[size];
            
        case 8:
            return new StoryExtras[size];
            
        case 9:
            return new ComposerStoriesState[size];
            
        // For an unknown index the size is ignored and an empty Object array is returned.
        default:
            return new Object[0];
        }
    }
}
