/*
 * Builds a fragment-shader body that blends an overlay texture onto a base texture as transPercent
 * rises, after giving each texture its own zoom and shift.
 */
package org.dorvatia.lib.filter.gpu.blur;

public final class AlphaBlendTransitionFilter extends TransitionFilterBase {
    public static String buildAlphaBlendShader() {
        final StringBuilder sb = new StringBuilder();
        // Each point maps as ((s - 1)*0.5 + p)/s + move, so s = 2 with no move sends p = 0 to 0.25
        // and p = 1 to 0.75, which is a centred 2x zoom. Points that land outside 0..1 become
        // opaque bgColor. When the overlay alpha is under 0.1, base fades toward bgColor.
        // Otherwise base moves toward the overlay by overlay.a*transPercent, which is 0.5 for
        // alpha 1 at half progress. The output alpha stays base.a.
        sb.append("   pt1.x = ((mscale - 1.0)*0.5 + pt1.x)/mscale + moveXY.x;" +
                        "   pt1.y = ((mscale - 1.0)*0.5 + pt1.y)/mscale + moveXY.y;" +
                        "   lowp vec4 base = vec4(bgColor.rgb,1.0);" +
                        "   if(pt1.x>=0.0 && pt1.x<=1.0 && pt1.y>=0.0 && pt1.y<=1.0){" +
                        "       base = texture2D(inputImageTexture, pt1);\n" +
                        "   }" +

                        "   pt2.x = ((mscale2 - 1.0)*0.5 + pt2.x)/mscale2 + moveXY2.x;" +
                        "   pt2.y = ((mscale2 - 1.0)*0.5 + pt2.y)/mscale2 + moveXY2.y;" +
                        "   lowp vec4 overlay = vec4(bgColor.rgb,1.0);" +
                        "   if(pt2.x>=0.0 && pt2.x<=1.0 && pt2.y>=0.0 && pt2.y<=1.0){" +
                        "       overlay = texture2D(inputImageTexture2, pt2);\n" +
                        "   }" +
                        "   if(overlay.a < 0.1){" +
                        "       gl_FragColor =vec4(mix(base.rgb, bgColor.rgb, transPercent), base.a);\n" +
                        "   }else{  \n" +
                        "       gl_FragColor =vec4(mix(base.rgb, overlay.rgb, overlay.a*transPercent), base.a);\n" +
                        "   }  \n");


        final String string = sb.toString();
        return string;
    }
}
