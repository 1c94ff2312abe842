/*
 * Library theme-material screen used unchanged; onCreate only calls through, so all behaviour
 * comes from VeThemeMaterialLib.
 */
package com.pribelio.videoeffecs.material;

import android.os.Bundle;

import org.dorvatia.lib.videoeditor.res.VeThemeMaterialLib;

public class VSubThemeMaterialLib extends VeThemeMaterialLib {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


}
