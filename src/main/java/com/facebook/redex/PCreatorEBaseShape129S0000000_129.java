/*
 * One Parcelable.Creator serves ten types, chosen by the index given at construction. Indices 0 to
 * 8 are ExoPlayer ID3 frames, track groups, selector settings and color info, each read through
 * its Parcel constructor. Index 9 instead walks a sequence of tagged fields with ParcelReader to
 * rebuild a SignInConfiguration. newArray follows the same index mapping.
 */
package com.facebook.redex;

import shared.ParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.metadata.id3.ApicFrame;
import com.google.android.exoplayer2.metadata.id3.CommentFrame;
import com.google.android.exoplayer2.metadata.id3.InternalFrame;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector$Parameters;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector$SelectionOverride;
import com.google.android.exoplayer2.video.ColorInfo;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;

public class PCreatorEBaseShape129S0000000_129 extends PCreatorEmptyBase implements Parcelable.Creator {
    
    
    /**
     * Fixes which type both methods produce. Only 0 to 9 are handled.
     */
    public final int creatorIndex;
    
    
    public PCreatorEBaseShape129S0000000_129(int index) {
        super();
        this.creatorIndex = index;
    }
    
    
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Cases 0 to 8 hand the parcel to each type's constructor, which reads from the current
        // position.
        switch (this.creatorIndex) {
        case 0:
            return new ApicFrame(parcel);
            
        case 1:
            return new CommentFrame(parcel);
            
        case 2:
            return new InternalFrame(parcel);
            
        case 3:
            return new TextInformationFrame(parcel);
            
        case 4:
            return new TrackGroup(parcel);
            
        case 5:
            return new TrackGroupArray(parcel);
            
        case 6:
            return new DefaultTrackSelector$Parameters(parcel);
            
        case 7:
            return new DefaultTrackSelector$SelectionOverride(parcel);
            
        case 8:
            return new ColorInfo(parcel);
            
        case 9:
            // Both fields start as null and stay null if their tags never appear. A parcel holding
            // only field 5, for example, gives a configuration with a null string.
            String readString = null;
    		GoogleSignInOptions googleSignInOptions = null;
    		// The loop treats endPosition as the end of this object's data, so it stops there and
    		// never reads into what follows.
    		int endPosition = ParcelReader.readHeader(parcel);
    		while (parcel.dataPosition() < endPosition) {
    			// Each field starts with a header int. getFieldId extracts the field number from
    			// it, and the same int is passed to the readers so they know how to read the
    			// field's data.
    			int readInt = parcel.readInt();
    			switch (ParcelReader.getFieldId(readInt)) {
    				case 2:
    					readString = ParcelReader.readString(parcel, readInt);
    					break;
    				case 5:
    					googleSignInOptions = (GoogleSignInOptions)ParcelReader.readParcelable(parcel, readInt, GoogleSignInOptions.CREATOR);
    					break;
    				// Any field number other than 2 or 5 is skipped, so fields this code does not
    				// know about still leave the parcel correctly positioned.
    				default:
    					ParcelReader.skipField(parcel, readInt);
    					break;
    			}
    		}
    		// Called with the same end position once every field has been consumed, before the
    		// object is built.
    		ParcelReader.finishHeader(parcel, endPosition);
    		// Fields may arrive in any order. If a tag repeats, the last value read wins.
    		return new SignInConfiguration(readString, googleSignInOptions);
    		
        default:
            return null;
        }
    }
    
    
    @Override
    public final Object[] newArray(int size) {
        // Allocates arrays of the type createFromParcel builds for the same index. Index 9 with
        // size 2, for example, gives a SignInConfiguration array of length 2.
        switch (this.creatorIndex) {
        case 0:
            return new ApicFrame[size];
            
        case 1:
            return new CommentFrame[size];
            
        case 2:
            return new InternalFrame[size];
            
        case 3:
            return new TextInformationFrame[size];
            
        case 4:
            return new TrackGroup[size];
            
        case 5:
            return new TrackGroupArray[size];
            
        case 6:
            return new DefaultTrackSelector$Parameters[size];
            
        case 7:
            return new DefaultTrackSelector$SelectionOverride[size];
            
        case 8:
            return new ColorInfo[size];
            
        case 9:
            return new SignInConfiguration[size];
            
        // For an unknown index the size is ignored and a zero-length Object array is returned.
        default:
            return new Object[0];
        }
    }
}
