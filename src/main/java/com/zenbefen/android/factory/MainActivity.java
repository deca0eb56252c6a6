/*
 * Entry activity that reads the bundled module settings, turns each api path into a full address
 * and hands the module to CommunityActivity, then closes itself.
 */
package com.zenbefen.android.factory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alsavo.commons.config.DDModule;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Map;

/**
 * The launcher: opens the community module with the settings shipped in assets/module.json, whose
 * api map names each api's path under apiHost.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JsonObject json;
        try {
            json = JsonParser.parseReader(new InputStreamReader(getAssets().open("module.json"), "UTF-8")).getAsJsonObject();
        } catch (IOException e) {
            // A missing or unreadable asset stops startup with an exception.
            throw new IllegalStateException("module.json is not in the app's assets", e);
        }
        DDModule module = new Gson().fromJson(json, DDModule.class);
        // apiHost is read from the raw JSON, not from DDModule.
        String apiHost = json.get("apiHost").getAsString();
        for (Map.Entry<String, String> api : module.api.entrySet()) {
            // Plain string concatenation rewrites each entry in place, with no separator added,
            // e.g. apiHost "H" and path "/bbs" give "H/bbs".
            api.setValue(apiHost + api.getValue());
        }
        Intent intent = new Intent(this, CommunityActivity.class);
        intent.putExtra("module", module);
        startActivity(intent);
        // Finishing removes the launcher from the back stack.
        finish();
    }
}
