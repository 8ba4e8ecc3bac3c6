/*
 * Stand-in for MobVista's app wall handler: startWall opens the stand-in wall screen for its unit.
 */
package com.mobvista.msdk.out;

import android.content.Context;
import android.content.Intent;

import com.mobvista.msdk.shell.MVActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The unit id from getWallProperties reaches the wall screen as its "unit_id" extra.
 */
public class MvWallHandler {
    private final Map<String, Object> properties;
    private final Context context;

    public MvWallHandler(Map<String, Object> properties, Context context) {
        this.properties = properties;
        this.context = context;
    }

    public static Map<String, Object> getWallProperties(String unitId) {
        Map<String, Object> properties = new HashMap<String, Object>();
        properties.put("unit_id", unitId);
        return properties;
    }

    public void startWall() {
        Intent intent = new Intent(context, MVActivity.class);
        intent.putExtra("unit_id", (String) properties.get("unit_id"));
        context.startActivity(intent);
    }
}
