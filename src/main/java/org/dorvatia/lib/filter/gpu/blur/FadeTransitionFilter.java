/*
 * Builds a shader body that fades the base texture toward bgColor as transPercent goes from 0 to
 * 1, after the same zoom-and-shift mapping of pt1 the other transitions use. onInitialized is
 * deliberately a no-op.
 */
package org.dorvatia.lib.filter.gpu.blur;

public final class FadeTransitionFilter extends TransitionFilterBase {
    @Override
    public final void onInitialized() {
    }

    public static String buildFadeShader() {
        final StringBuilder sb = new StringBuilder();

        // Mapped points outside 0..1 show plain bgColor, and both branches force alpha to 1.
        sb.append("       pt1.x = ((mscale - 1.0)*0.5 + pt1.x)/mscale + moveXY.x;" +
                "       pt1.y = ((mscale - 1.0)*0.5 + pt1.y)/mscale + moveXY.y;" +

                "       if(pt1.x<0.0 || pt1.x>1.0 || pt1.y<0.0 || pt1.y>1.0){" +
                "           gl_FragColor=vec4(bgColor.rgb,1.0);" +
                "       }else{" +
                "           lowp vec4 base = texture2D(inputImageTexture, pt1);\n" +
                "           gl_FragColor = vec4(mix(base.rgb,bgColor.rgb,transPercent),1.0);" +
                "       }");

        return sb.toString();
    }
}
