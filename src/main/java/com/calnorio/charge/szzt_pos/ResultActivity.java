/*
 * Shows a list of text lines on a result screen. Callers build the launch Intent with getIntent,
 * which packs the given strings into a list extra. onCreate reads that extra back and prints one
 * value per line. The screen closes on the return button or as soon as it is paused.
 */
package com.calnorio.charge.szzt_pos;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.calnorio.charge.R;
import com.calnorio.charge.ui.BasicActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class ResultActivity extends BasicActivity {

    public static Intent getIntent(Context context, String... resultValues) {
        Intent intent = new Intent(context, ResultActivity.class);
        intent.putStringArrayListExtra("resultValues", new ArrayList<>(Arrays.asList(resultValues)));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        final ArrayList<String> resultValues = new ArrayList<>();

        // Without the extra the list stays empty and only the leading newline is shown.
        Intent intent = getIntent();
        if (intent.hasExtra("resultValues")) {
                resultValues.addAll(intent.getStringArrayListExtra("resultValues"));
        }
        StringBuilder result = new StringBuilder("\n");
        for (String value : resultValues) {
            result.append(value);
            result.append("\n");
        }
        ((TextView) findViewById(R.id.tv_result)).setText(result.toString());
        ((Button) findViewById(R.id.btn_return)).setOnClickListener(v -> finish());
    }

    @Override
    protected void onPause() {
        super.onPause();
        finish();
    }

}
