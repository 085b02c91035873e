package com.calralia.drive.model.entities;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import com.calralia.drive.OXDrive;
import com.calralia.drive.net.responses.EmptyResponse;
import com.calralia.drive.net.responses.OXResponse;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SyncErrorTest {

    @Test
    public void errorReplyBecomesASyncErrorThatSurvivesJsonAndParcel() {
        EmptyResponse reply = OXResponse.fromJson(
                "{\"error\":\"Quota exceeded\",\"error_id\":\"42\",\"code\":\"FLS-0024\",\"category\":3,\"categories\":\"USER_INPUT\"}",
                EmptyResponse.class);
        SyncError error = SyncError.fromResponse(reply);

        SyncError fromJson = OXDrive.getInstance().getGson().fromJson(error.toString(), SyncError.class);
        assertEquals(error.toString(), fromJson.toString());
        assertEquals("Quota exceeded", fromJson.message);

        Parcel parcel = Parcel.obtain();
        error.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        SyncError unparcelled = SyncError.CREATOR.createFromParcel(parcel);
        assertEquals("FLS-0024", unparcelled.code);
        assertEquals(3, unparcelled.category);
        assertEquals(error.toString(), unparcelled.toString());
    }
}
