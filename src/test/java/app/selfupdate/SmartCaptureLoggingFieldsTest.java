package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.os.Parcel;

import com.facebook.smartcapture.logging.CommonLoggingFields;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shared.LogType;

/**
 * The smart capture logging fields record their values and extras, and come back
 * the same from a parcel through their creator; an extra that isn't a string reads as null.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartCaptureLoggingFieldsTest {

    @Test
    public void fieldsComeBackFromTheirParcel() {
        Bundle extras = new Bundle();
        extras.putString("flow", "selfie");
        extras.putInt("attempt", 2);
        CommonLoggingFields fields = new CommonLoggingFields(LogType.DEFAULT, "capture_start", "id_check", "front", extras);

        Parcel parcel = Parcel.obtain();
        fields.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        CommonLoggingFields read = (CommonLoggingFields) CommonLoggingFields.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertSame(LogType.DEFAULT, read.logType);
        assertEquals("capture_start", read.eventName);
        assertEquals("id_check", read.category);
        assertEquals("front", read.extraTag);
        assertEquals("selfie", read.extrasMap.get("flow"));
        assertNull(read.extrasMap.get("attempt"));
        assertEquals(2, read.extrasMap.size());
        assertEquals(3, ((Object[]) CommonLoggingFields.CREATOR.newArray(3)).length);
    }
}
