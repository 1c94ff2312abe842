package com.pribelio.videoeffecs.black;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pribelio.videoeffecs.R;

/**
 * The black info screen that the home drawer opens: it tells the Blacker state.
 */
public class VBlackInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_info);
    }
}
