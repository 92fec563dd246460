/*
 * Checks the sporty screen's list of users for a chosen country. Users get a country through the
 * settings API, and blocks and mutes are made through the kick calls. The list is read after the
 * signed-in user picks the country in the screen's spinner. The first test expects only the
 * same-country user unaffected by blocks or mutes, and a tap on that row's picture to open their
 * profile; the second expects the list capped at fifty.
 */
package net.pelvevel.isporty.sporty;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.pelvevel.isporty.AppTest;
import net.pelvevel.isporty.R;
import net.pelvevel.isporty.field.view.FieldActivityNew;
import net.pelvevel.isporty.models.User;
import net.pelvevel.isporty.userProfile.view.UserProfileActivityNew;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class SportyTest extends AppTest {

    /**
     * Registers the user, then sets only the country through the settings call, so the other
     * profile fields stay as registration left them.
     */
    private User inCountry(String username, String country) {
        User user = register(username, "secret1");
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", user.userDetails.id);
        params.put("country", country);
        app.getApiServices().userProfileSettingsPhase2(params).blockingFirst();
        return user;
    }

    /** As the kick options' Red Card (block) and Yellow Card (mute) do it. */
    private void card(User by, User target, String endpoint) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", by.userDetails.id);
        params.put("target_user_id", target.userDetails.id);
        params.put(endpoint.equals("block") ? "is_blocked" : "is_muted", "1");
        if (endpoint.equals("block")) {
            app.getApiServices().blockAndUnblockKick(params).blockingFirst();
        } else {
            app.getApiServices().muteAndUnmuteKick(params).blockingFirst();
        }
    }

    private SportyActivityNew openSporty(String username, String country) {
        FieldActivityNew field = follow(signIn(username, "secret1"), FieldActivityNew.class);
        click(field, R.id.side_lv_sporty);
        SportyActivityNew sporty = follow(field, SportyActivityNew.class);
        Spinner countries = sporty.findViewById(R.id.countryBtn);
        for (int i = 0; i < countries.getAdapter().getCount(); i++) {
            if (countries.getAdapter().getItem(i).equals(country)) countries.setSelection(i);
        }
        // Only after settle does the spinner selection reach the screen's listener and its list
        // load.
        settle();
        return sporty;
    }

    private static List<String> shown(RecyclerView list) {
        // A 1080 by 20000 layout gives every row a view holder at once; a phone-sized height would
        // leave later rows without one and the lookup would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_sporty_user_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void usersOfTheChosenCountryWithoutBlockedOrMutedOnesAndARowOpensTheProfile() {
        User me = inCountry("ysme", "Canada");
        User friend = inCountry("ysfriend", "Canada");
        card(inCountry("ysblocksme", "Canada"), me, "block");
        card(inCountry("ysmutesme", "Canada"), me, "mute");
        card(me, inCountry("ysiblock", "Canada"), "block");
        inCountry("ysabroad", "Germany");

        SportyActivityNew sporty = openSporty("ysme", "Canada");
        RecyclerView list = sporty.findViewById(R.id.userView);
        // Of the six Canadians, only ysfriend remains: the viewer, two who blocked or muted ysme,
        // one ysme blocked, and the German user are all left out.
        assertEquals(List.of("ysfriend"), shown(list));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_sporty_user_image).performClick();
        UserProfileActivityNew profile = follow(sporty, UserProfileActivityNew.class);
        // The profile receives the tapped user's id under this extra key.
        assertEquals(friend.userDetails.id, profile.getIntent().getStringExtra("net.isportyuser_id"));
    }

    @Test
    public void atMostFiftyAreShown() {
        // 52 Indian users: even with the viewer yf0 left out, 51 remain, which is more than the
        // cap.
        for (int i = 0; i < 52; i++) {
            inCountry("yf" + i, "India");
        }
        SportyActivityNew sporty = openSporty("yf0", "India");
        assertEquals(50, ((RecyclerView) sporty.findViewById(R.id.userView)).getAdapter().getItemCount());
    }
}
