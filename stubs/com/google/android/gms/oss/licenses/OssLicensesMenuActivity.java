// Stand-in for Play Services oss-licenses' OssLicensesMenuActivity (not served here): lists the open-source notices the
// app ships in res/raw/third_party_licenses (one "name: text" block per notice, blocks separated by a blank line), under
// the title given to setActivityTitle; an app without that resource shows an empty list.
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class OssLicensesMenuActivity extends Activity {
    private static String activityTitle;

    public static void setActivityTitle(String title) {
        activityTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (activityTitle != null) {
            setTitle(activityTitle);
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, readNotices()));
        setContentView(list);
    }

    private List<String> readNotices() {
        List<String> notices = new ArrayList<>();
        int id = getResources().getIdentifier("third_party_licenses", "raw", getPackageName());
        if (id == 0) {
            return notices;
        }
        try (InputStream in = getResources().openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            for (String block : out.toString(StandardCharsets.UTF_8.name()).split("\\n\\s*\\n")) {
                if (!block.trim().isEmpty()) {
                    notices.add(block.trim());
                }
            }
        } catch (IOException e) {
            // an unreadable resource shows as an empty list
        }
        return notices;
    }
}
