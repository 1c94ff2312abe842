/*
 * Builds the fragment-shader body for one of six banded wipe or push transitions between a base
 * image and an overlay, chosen by nWipeDirection. Every variant shares a prefix that maps pt1 and
 * pt2 through their zoom and shift. The chosen branch then decides per pixel, from
 * textureCoordinate2 and transPercent, which image shows. Values other than 1 to 6 get the
 * direction-1 text. The result is only a list of statements; mainStart and mainEnd in
 * TransitionFilterBase supply the opening and closing of main.
 */
package org.dorvatia.lib.filter.gpu.blur;

public final class MultiWipeTransitionFilter extends TransitionFilterBase {
    public static String buildShader(final int nWipeDirection) {
        final StringBuilder sb = new StringBuilder();
        // The prefix declares dy and fills base and overlay with opaque bgColor as fallbacks for
        // out-of-range points. It then applies ((s - 1)*0.5 + p)/s + move to both points, so with
        // s = 1 and no move each point is unchanged.
        sb.append("mediump float dy = 0.0; ")
                .append("   lowp vec4 base = vec4(bgColor.rgb,1.0);" +
                        "   lowp vec4 overlay = vec4(bgColor.rgb,1.0);")
                .append("   pt1.x = ((mscale - 1.0)*0.5 + pt1.x)/mscale + moveXY.x;" +
                        "   pt1.y = ((mscale - 1.0)*0.5 + pt1.y)/mscale + moveXY.y;")
                .append("   pt2.x = ((mscale2 - 1.0)*0.5 + pt2.x)/mscale2 + moveXY2.x;" +
                        "   pt2.y = ((mscale2 - 1.0)*0.5 + pt2.y)/mscale2 + moveXY2.y;");


        // step(edge, dy) is 1 once dy reaches edge. The seven steps give a band index t from 0 to
        // 7, and dy becomes the offset inside its 0.125-high band. A pixel shows the overlay once
        // that offset reaches cy = 0.125*(1 - transPercent), so each band fills from its high-y
        // edge. For example, at transPercent 0.5, cy = 0.0625: y = 0.30 is in band 2 with offset
        // 0.05 and shows base, while y = 0.36 has offset 0.11 and shows the overlay. At 0
        // everything is base, and at 1 everything is overlay.
        if (nWipeDirection == 1) {
            sb.append("   if(pt1.x>=0.0 && pt1.x<=1.0 && pt1.y>=0.0 && pt1.y<=1.0){" +
                    "       base = texture2D(inputImageTexture, pt1);\n" +
                    "   }" +
                    "   if(pt2.x>=0.0 && pt2.x<=1.0 && pt2.y>=0.0 && pt2.y<=1.0){" +
                    "       overlay = texture2D(inputImageTexture2, pt2);\n" +
                    "   }" +

                    "     dy = textureCoordinate2.y;" +
                    "     float t = step(0.125,dy)+step(0.25,dy)+step(0.375,dy)+step(0.5,dy)+step(0.625,dy)+step(0.75,dy)+step(0.875,dy);"
                    +
                    "     dy = dy - t*0.125;" +
                    "     float cy = 0.125*(1.0 - transPercent);" +
                    "     t = step(cy,dy);" +
                    "     if(t>0.9){" +
                    "         gl_FragColor = overlay;" +
                    "     }else{" +
                    "         gl_FragColor = base;" +
                    "     }");
        } else if (nWipeDirection == 2) {
            // Same as direction 1 but on x instead of y: eight strips across x, each filled with
            // overlay from its high-x edge as transPercent rises.
            sb.append("   if(pt1.x>=0.0 && pt1.x<=1.0 && pt1.y>=0.0 && pt1.y<=1.0){" +
                    "       base = texture2D(inputImageTexture, pt1);\n" +
                    "   }" +
                    "   if(pt2.x>=0.0 && pt2.x<=1.0 && pt2.y>=0.0 && pt2.y<=1.0){" +
                    "       overlay = texture2D(inputImageTexture2, pt2);\n" +
                    "   }" +

                    "     dy = textureCoordinate2.x;" +
                    "     float t = step(0.125,dy)+step(0.25,dy)+step(0.375,dy)+step(0.5,dy)+step(0.625,dy)+step(0.75,dy)+step(0.875,dy);"
                    +
                    "     dy = dy - t*0.125;" +
                    "     float cy = 0.125*(1.0 - transPercent);" +
                    "     t = step(cy,dy);" +
                    "     if(t>0.9){" +
                    "         gl_FragColor = overlay;" +
                    "     }else{" +
                    "         gl_FragColor = base;" +
                    "     }");

        } else if (nWipeDirection == 3) {
            // Makes diagonal bands along x + y. ds1 is (x + y) times about 0.707, and t counts how
            // many multiples of d2 it has passed. The overlay shows where y < ny, which means x +
            // y < 0.25*(t + transPercent). For example, with x = y = 0.3, ds1 ≈ 0.424 passes d2*2
            // ≈ 0.354 but not d2*3 ≈ 0.530, so t = 2. At transPercent 0.5, ny = 0.125 + 0.5 - 0.3
            // = 0.325, and y = 0.3 shows the overlay. At transPercent 0, ny = 0.2, so the same
            // pixel shows base.
            sb.append("   if(pt1.x>=0.0 && pt1.x<=1.0 && pt1.y>=0.0 && pt1.y<=1.0){" +
                    "       base = texture2D(inputImageTexture, pt1);\n" +
                    "   }" +
                    "   if(pt2.x>=0.0 && pt2.x<=1.0 && pt2.y>=0.0 && pt2.y<=1.0){" +
                    "       overlay = texture2D(inputImageTexture2, pt2);\n" +
                    "   }")

                    .append("float t = textureCoordinate2.x + textureCoordinate2.y;")
                    .append("float ds1 = 0.5*sqrt(t*t*2.0);")
                    .append("float d2 = 0.176776695;")
                    .append(
                            "t = step(d2,ds1)+step(d2*2.0,ds1)+step(d2*3.0,ds1)+step(d2*4.0,ds1)+step(d2*5.0,ds1)+step(d2*6.0,ds1)+step(d2*7.0,ds1);")
                    .append("float ny = (0.25*transPercent + t*0.25) - textureCoordinate2.x;")
                    .append("if(textureCoordinate2.y < ny){")

                    .append("   gl_FragColor = overlay;")
                    .append("}else{")
                    .append("   gl_FragColor = base;")
                    .append("}");
        } else if (nWipeDirection == 4) {
            // Both branches of the if give t = 1 + y - x, in the range 0 to 2, so the bands run
            // along the other diagonal. The overlay shows where 1 + y - x < 0.25*(t +
            // transPercent). For example, with x = 0.6 and y = 0.2, t starts at 0.6 and ds1 ≈
            // 0.424, which puts the pixel in band 2. At transPercent 0.5, ny = -1 + 0.125 + 0.5 +
            // 0.6 = 0.225, and y = 0.2 shows the overlay.
            sb.append("   if(pt1.x>=0.0 && pt1.x<=1.0 && pt1.y>=0.0 && pt1.y<=1.0){" +
                    "       base = texture2D(inputImageTexture, pt1);\n" +
                    "   }" +
                    "   if(pt2.x>=0.0 && pt2.x<=1.0 && pt2.y>=0.0 && pt2.y<=1.0){" +
                    "       overlay = texture2D(inputImageTexture2, pt2);\n" +
                    "   }")
                    .append("float t = textureCoordinate2.y - textureCoordinate2.x;")
                    .append("if(t<0.0) {" +
                            "   t = 1.0 - abs(t);" +
                            "}else{" +
                            "   t = 1.0 + t;" +
                            "}")
                    .append("float ds1 = 0.5*sqrt(t*t*2.0);")
                    .append("float d2 = 0.176776695;")
                    .append(
                            "t = step(d2,ds1)+step(d2*2.0,ds1)+step(d2*3.0,ds1)+step(d2*4.0,ds1)+step(d2*5.0,ds1)+step(d2*6.0,ds1)+step(d2*7.0,ds1);")
                    .append("float ny = (-1.0 + 0.25*transPercent + t*0.25) + textureCoordinate2.x;")
                    .append("if(textureCoordinate2.y < ny){")

                    .append("   gl_FragColor = overlay;")
                    .append("}else{")
                    .append("   gl_FragColor = base;")
                    .append("}");

        } else if (nWipeDirection == 5) {
            // A push driven by the eased progress s = 1 - (1 - transPercent)², which is 0.75 at
            // transPercent 0.5. Eight bands by y alternate direction. In even bands (y below
            // 0.125, 0.25 to 0.375, and so on), pixels with x < s read the overlay at x + 1 - s
            // and the rest read base at x - s. So the overlay enters from x = 0 and pushes base
            // toward x = 1, and odd bands mirror this from x = 1. For example, in band 0 with s =
            // 0.75, x = 0.5 samples the overlay at pt2.x + 0.25. Shifted points outside 0..1 show
            // opaque bgColor, because this branch never samples into base or overlay.
            sb.append("float s = 1.0-transPercent;")
                    .append("s = 1.0 - s*s;")
                    .append("dy = textureCoordinate2.y;")
                    .append("int usePt1 = 0;")

                    .append("if(dy<0.125){")
                    .append("   if(textureCoordinate2.x < s){")
                    .append("       pt2.x = pt2.x + 1.0 - s;")
                    .append("   }else{")
                    .append("       pt1.x = pt1.x - s;")
                    .append("       usePt1 = 1;")
                    .append("   }")
                    .append("}else if(dy<0.25){")
                    .append("   if(textureCoordinate2.x > 1.0-s){")
                    .append("       pt2.x = pt2.x - (1.0 - s);")
                    .append("   }else{")
                    .append("       pt1.x = pt1.x + s;")
                    .append("       usePt1 = 1;")
                    .append("   }")
                    .append("}else if(dy<0.375){")
                    .append("   if(textureCoordinate2.x < s){")
                    .append("       pt2.x = pt2.x + 1.0 - s;")
                    .append("   }else{")
                    .append("       pt1.x = pt1.x - s;")
                    .append("       usePt1 = 1;")
                    .append("   }")
                    .append("}else if(dy<0.5){")
                    .append("   if(textureCoordinate2.x > 1.0-s){")
                    .append("       pt2.x = pt2.x - (1.0 - s);")
                    .append("   }else{")
                    .append("       pt1.x = pt1.x + s;")
                    .append("       usePt1 = 1;")
                    .append("   }")
                    .append("}else if(dy<0.625){")
                    .append("   if(textureCoordinate2.x < s){")
                    .append("       pt2.x = pt2.x + 1.0 - s;")
                    .append("   }else{")
                    .append("       pt1.x = pt1.x - s;")
                    .append("       usePt1 = 1;")
                    .append("   }")
                    .append("}else if(dy<0.75){")
                    .append("   if(textureCoordinate2.x > 1.0-s){")
                    .append("       pt2.x = pt2.x - (1.0 - s);")
                    .append("   }else{")
                    .append("       pt1.x = pt1.x + s;")
                    .append("       usePt1 = 1;")
                    .append("   }")
                    .append("}else if(dy<0.875){")
                    .append("   if(textureCoordinate2.x < s){")
                    .append("       pt2.x = pt2.x + 1.0 - s;")
                    .append("   }else{")
                    .append("       pt1.x = pt1.x - s;")
                    .append("       usePt1 = 1;")
                    .append("   }")
                    .append("}else{")
                    .append("   if(textureCoordinate2.x > 1.0-s){")
                    .append("       pt2.x = pt2.x - (1.0 - s);")
                    .append("   }else{")
                    .append("       pt1.x = pt1.x + s;")
                    .append("       usePt1 = 1;")
                    .append("   }")
                    .append("}")
                    .append("if(usePt1==1){")
                    .append("   if(pt1.x>=0.0 && pt1.x<=1.0 && pt1.y>=0.0 && pt1.y<=1.0){" +
                            "       gl_FragColor = texture2D(inputImageTexture, pt1);\n" +
                            "   }else{" +
                            "       gl_FragColor = base;" +
                            "   }")
                    .append("}else{")
                    .append("   if(pt2.x>=0.0 && pt2.x<=1.0 && pt2.y>=0.0 && pt2.y<=1.0){" +
                            "       gl_FragColor = texture2D(inputImageTexture2, pt2);\n" +
                            "   }else{" +
                            "       gl_FragColor = overlay;" +
                            "   }")
                    .append("}");

        } else if (nWipeDirection == 6) {
            // Direction 5 with the axes swapped. There are eight bands by x, and in each the
            // overlay slides in along y while base is pushed out, alternating between entering
            // from y = 0 and from y = 1. The same eased s applies, and out-of-range points again
            // show opaque bgColor.
            sb.append("float s = 1.0-transPercent;")
                    .append("s = 1.0 - s*s;")
                    .append("dy = textureCoordinate2.x;")
                    .append("int usePt1 = 0;")
                    .append("if(dy<0.125){")
                    .append("   if(textureCoordinate2.y < s){")
                    .append("       pt2.y = pt2.y + 1.0 - s;")
                    .append("   }else{")
                    .append("       pt1.y = pt1.y - s;")
                    .append("       usePt1 = 1;")
                    .append("   }")
                    .append("}else if(dy<0.25){")
                    .append("   if(textureCoordinate2.y > 1.0-s){")
                    .append("       pt2.y = pt2.y - (1.0 - s);")
                    .append("   }else{")
                    .append("       pt1.y = pt1.y + s;")
                    .append("       usePt1 = 1;")
                    .append("   }")
                    .append("}else if(dy<0.375){")
                    .append("   if(textureCoordinate2.y < s){")
                    .append("       pt2.y = pt2.y + 1.0 - s;")
                    .append("   }else{")
                    .append("       pt1.y = pt1.y - s;")
                    .append("       usePt1 = 1;")
                    .append("   }")
                    .append("}else if(dy<0.5){")
                    .append("   if(textureCoordinate2.y > 1.0-s){")
                    .append("       pt2.y = pt2.y - (1.0 - s);")
                    .append("   }else{")
                    .append("       pt1.y = pt1.y + s;")
                    .append("       usePt1 = 1;")
                    .append("   }")
                    .append("}else if(dy<0.625){")
                    .append("   if(textureCoordinate2.y < s){")
                    .append("       pt2.y = pt2.y + 1.0 - s;")
                    .append("   }else{")
                    .append("       pt1.y = pt1.y - s;")
                    .append("       usePt1 = 1;")
                    .append("   }")
                    .append("}else if(dy<0.75){")
                    .append("   if(textureCoordinate2.y > 1.0-s){")
                    .append("       pt2.y = pt2.y - (1.0 - s);")
                    .append("   }else{")
                    .append("       pt1.y = pt1.y + s;")
                    .append("       usePt1 = 1;")
                    .append("   }")
                    .append("}else if(dy<0.875){")
                    .append("   if(textureCoordinate2.y < s){")
                    .append("       pt2.y = pt2.y + 1.0 - s;")
                    .append("   }else{")
                    .append("       pt1.y = pt1.y - s;")
                    .append("       usePt1 = 1;")
                    .append("   }")
                    .append("}else{")
                    .append("   if(textureCoordinate2.y > 1.0-s){")
                    .append("       pt2.y = pt2.y - (1.0 - s);")
                    .append("   }else{")
                    .append("       pt1.y = pt1.y + s;")
                    .append("       usePt1 = 1;")
                    .append("   }")
                    .append("}")
                    .append("if(usePt1==1){")
                    .append("   if(pt1.x>=0.0 && pt1.x<=1.0 && pt1.y>=0.0 && pt1.y<=1.0){" +
                            "       gl_FragColor = texture2D(inputImageTexture, pt1);\n" +
                            "   }else{" +
                            "       gl_FragColor = base;" +
                            "   }")
                    .append("}else{")
                    .append("   if(pt2.x>=0.0 && pt2.x<=1.0 && pt2.y>=0.0 && pt2.y<=1.0){" +
                            "       gl_FragColor = texture2D(inputImageTexture2, pt2);\n" +
                            "   }else{" +
                            "       gl_FragColor = overlay;" +
                            "   }")
                    .append("}");
        } else {
            // Any other value, including 0 or a negative number, produces text identical to
            // direction 1.
            sb.append("   if(pt1.x>=0.0 && pt1.x<=1.0 && pt1.y>=0.0 && pt1.y<=1.0){" +
                    "       base = texture2D(inputImageTexture, pt1);\n" +
                    "   }" +
                    "   if(pt2.x>=0.0 && pt2.x<=1.0 && pt2.y>=0.0 && pt2.y<=1.0){" +
                    "       overlay = texture2D(inputImageTexture2, pt2);\n" +
                    "   }" +

                    "     dy = textureCoordinate2.y;" +
                    "     float t = step(0.125,dy)+step(0.25,dy)+step(0.375,dy)+step(0.5,dy)+step(0.625,dy)+step(0.75,dy)+step(0.875,dy);"
                    +
                    "     dy = dy - t*0.125;" +
                    "     float cy = 0.125*(1.0 - transPercent);" +
                    "     t = step(cy,dy);" +
                    "     if(t>0.9){" +
                    "         gl_FragColor = overlay;" +
                    "     }else{" +
                    "         gl_FragColor = base;" +
                    "     }");
        }

        return sb.toString();
    }

}
