/*
 * Robolectric test of the contact detail screen, run against the stub backend that
 * AppTestSupport.backend provides before each test. It logs in as user 500 and builds the screen
 * for contact 200 from its extra alone. It then waits for the backend to fill in name, phone,
 * department and email, taps chat, call and SMS, and checks each intent those taps record. The
 * text and click helpers read a TextView and pop the intent a click started; a last SMS tap, made
 * with activity checking on, must end in a toast.
 */
package com.mobile.oa.module.message_gov;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.oa.AppTestSupport;
import com.mobile.oa.R;
import com.mobile.oa.bean.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactDetailActivityTest {

    @Before
    public void resetBackend() throws Exception {
        AppTestSupport.backend();
    }

    /**
     * Reads the current text of a TextView by id; a view of another kind makes the cast throw
     * ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Clicks a view, runs waitFor on an always-true condition, then pops the intent Robolectric
     * recorded for the next started activity, which is null if the click started none.
     */
    private static Intent click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        AppTestSupport.waitFor(() -> true);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void contactShowsDetailsAndOpensChatSmsAndCall() throws Exception {
        AppTestSupport.login("siju", "123456");
        // Login finishes asynchronously; account siju becomes user id 500, which the chat intent
        // later carries as the sender.
        AppTestSupport.waitFor(() -> "500".equals(UserInfo.instance().id));
        // nothing in the app starts this screen; it reads extra_contact_id
        Activity contact = Robolectric.buildActivity(ContactDetailActivity.class,
                new Intent().putExtra("extra_contact_id", "200")).setup().get();
        // The fields fill only after a backend reply, so the test waits on the name before
        // checking all four.
        AppTestSupport.waitFor(() -> text(contact, R.id.tv_name).length() > 0);
        assertEquals("王省厅", text(contact, R.id.tv_name));
        assertEquals("010-59190200", text(contact, R.id.tv_phone));
        assertEquals("行政审批处", text(contact, R.id.tv_department));
        assertEquals("wang@gov.example", text(contact, R.id.tv_email));

        Intent chat = click(contact, R.id.tv_chat);
        assertEquals(ChatDetailActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("500", chat.getStringExtra("extra_fromer_id"));
        assertEquals("200", chat.getStringExtra("extra_toer_id"));
        assertEquals("王省厅", chat.getStringExtra("extra_toer_name"));

        Intent call = click(contact, R.id.btn_call_phone);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:010-59190200", call.getDataString());
        Intent sms = click(contact, R.id.btn_send_message);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:010-59190200", sms.getDataString());

        // a device with no messaging app
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Robolectric throws ActivityNotFoundException when checkActivities is on and no installed
        // activity handles the intent, so this SMS tap must end in the toast rather than a started
        // activity.
        click(contact, R.id.btn_send_message);
        Toast toast = ShadowToast.getLatestToast();
        // The toast uses a custom layout, so its text is read from customToast_tv_message inside
        // the toast's view.
        assertEquals("此设备不支持发送短信", ((TextView) toast.getView().findViewById(R.id.customToast_tv_message)).getText().toString());
    }
}
