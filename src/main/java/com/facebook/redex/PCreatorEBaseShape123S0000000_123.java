/*
 * One Parcelable.Creator covers ten types from streaming, watch and video codec effect models,
 * chosen by the index given at construction. Index 0 restores an enum from its written name and
 * uses UNKNOWN when no constant matches. Every other index delegates to that type's Parcel
 * constructor. newArray mirrors the same mapping so element types agree.
 */
package com.facebook.redex;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.video.videostreaming.protocol.CommercialBreakOnboardingFlowSteps;
import com.facebook.video.videostreaming.protocol.CommercialBreakSettings;
import com.facebook.video.watch.showsurface.WatchPageAggregationLauncher;
import com.facebook.video.watchandgo.models.WatchAndGoChainingExtrasModel;
import com.facebook.videocodec.base.SphericalMetadata;
import com.facebook.videocodec.effects.model.CameraParameters;
import com.facebook.videocodec.effects.model.MotionEffectGLConfig;
import com.facebook.videocodec.effects.model.MsqrdGLConfig;
import com.facebook.videocodec.effects.model.ShaderFilterGLConfig;
import com.facebook.videocodec.effects.model.TransformFunction;

public class PCreatorEBaseShape123S0000000_123 extends PCreatorEmptyBase implements Parcelable.Creator {
    
    
    /**
     * Picks the type used by both switches. It is set once, and only 0 to 9 are handled.
     */
    public final int creatorIndex;
    
    
    public PCreatorEBaseShape123S0000000_123(int index) {
        super();
        this.creatorIndex = index;
    }
    
    
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String readString = null;
        switch (this.creatorIndex) {
        case 0:
    		// The onboarding step is sent as its constant name. If valueOf rejects the name with
    		// IllegalArgumentException, the result is UNKNOWN rather than a failed read.
    		readString = parcel.readString();
            try {
                return CommercialBreakOnboardingFlowSteps.valueOf(readString);
            } catch (IllegalArgumentException e) {
                return CommercialBreakOnboardingFlowSteps.UNKNOWN;
            }
            
        case 1:
            return new CommercialBreakSettings(parcel);
            
        case 2:
            // The target here is a nested ExtrasConfig class, so newArray must allocate that
            // nested type for the same index.
            return new WatchPageAggregationLauncher.ExtrasConfig(parcel);
            
        case 3:
            return new WatchAndGoChainingExtrasModel(parcel);
            
        case 4:
            return new SphericalMetadata(parcel);
            
        case 5:
            return new CameraParameters(parcel);
            
        case 6:
            return new MotionEffectGLConfig(parcel);
            
        case 7:
            return new MsqrdGLConfig(parcel);
            
        case 8:
            return new ShaderFilterGLConfig(parcel);
            
        case 9:
            return new TransformFunction(parcel);
            
        // An index outside 0 to 9 reads nothing and returns null.
        default:
            return null;
        }
    }
    
    
    @Override
    public final Object[] newArray(int size) {
        // Each case allocates an array of the element type createFromParcel builds for that index.
        // Index 4 with size 5, for example, gives a SphericalMetadata array of length 5.
        switch (this.creatorIndex) {
        case 0:
            return new CommercialBreakOnboardingFlowSteps[size];
            
        case 1:
            return new CommercialBreakSettings[size];
            
        case 2:
            return new WatchPageAggregationLauncher.ExtrasConfig[size];
            
        case 3:
            return new WatchAndGoChainingExtrasModel[size];
            
        case 4:
            return new SphericalMetadata[size];
            
        case 5:
            return new CameraParameters[size];
            
        case 6:
            return new MotionEffectGLConfig[size];
            
        case 7:
            return new MsqrdGLConfig[size];
            
        case 8:
            return new ShaderFilterGLConfig[size];
            
        case 9:
            return new TransformFunction[size];
            
        // For an unknown index the size is ignored and an empty Object array is returned.
        default:
            return new Object[0];
        }
    }
}
