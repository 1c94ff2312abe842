/*
 * Maps each GPUFilterType to a ready GpuFilter. The static createFilter switch does one of two
 * things. Some cases return a single filter directly: identity, the numbered .acv curve filters
 * and the screen blend. The others collect several pieces in a list and wrap it in a FilterGroup,
 * which receives them in the order they were added. Asset-backed pieces come from
 * AssetFilterFactory, while contrast, saturation, vignette, shadow and glow pieces are built
 * inline with fixed arguments, and one PointF starting at (0.5, 0.5) is the center for point-based
 * pieces unless a case moves it or allocates a new one.
 */
package org.dorvatia.lib.filter.gpu;

import android.content.Context;
import android.graphics.PointF;

import java.util.LinkedList;
import java.util.List;

import org.dorvatia.lib.filter.gpu.adjust.BrightnessFilter;
import org.dorvatia.lib.filter.gpu.adjust.ContrastFilter;
import org.dorvatia.lib.filter.gpu.adjust.ExposureFilter;
import org.dorvatia.lib.filter.gpu.adjust.SaturationFilter;
import org.dorvatia.lib.filter.gpu.blend.BlendOverlayFilter;
import org.dorvatia.lib.filter.gpu.blend.ScreenBlendFilter;
import org.dorvatia.lib.filter.gpu.curve.IdentityFilter;
import org.dorvatia.lib.filter.gpu.curve.LookupFilter;
import org.dorvatia.lib.filter.gpu.base.FilterGroup;
import org.dorvatia.lib.filter.gpu.base.GpuFilter;
import org.dorvatia.lib.filter.gpu.effect.CenteredRadialFilter;
import org.dorvatia.lib.filter.gpu.effect.CenteredRadialFilterAlt;
import org.dorvatia.lib.filter.gpu.effect.ColorBalanceFilter;
import org.dorvatia.lib.filter.gpu.effect.GlowFilter;
import org.dorvatia.lib.filter.gpu.effect.ShadowFilter;
import org.dorvatia.lib.filter.gpu.effect.VignetteFilter;

/**
 * Has no fields; all work happens inside the static createFilter, which keeps nothing between
 * calls.
 */
public final class FilterFactory {
	/**
	 * The context is only passed on to AssetFilterFactory, so NOFILTER and BLEND_SCREEN, which
	 * load no asset, never use it. A null type makes the enum switch throw NullPointerException,
	 * and any constant without its own case falls to default and throws IllegalStateException.
	 */
	public static GpuFilter createFilter (Context context, GPUFilterType type) {
		GpuFilter filter;
		// Default center for point-based pieces. Cases change x and y on this one object before
		// first passing it on; MAYFAIR and CLARENDON allocate new points between vignettes
		// instead.
		PointF centerPoint = new PointF();
		centerPoint.x = 0.5f;
		centerPoint.y = 0.5f;
		// Holds the pieces for cases that build a FilterGroup; cases that return a single filter
		// leave it empty.
		List<GpuFilter> filters = new LinkedList<GpuFilter>();
		switch (type) {
            // Wraps a single lookup filter in a group, unlike F1 to F23, which return theirs
            // unwrapped.
            case TEST:
                filters.add(AssetFilterFactory.loadFilterFromAsset(context, "filter/test/Fotor_yj.jpg", LookupFilter.class));
                filter = new FilterGroup(filters);
                break;
			case NOFILTER:
				// Pass-through choice for NOFILTER; needs neither an asset nor the context.
				filter = new IdentityFilter();
				break;
			// F1 to F23 each load one .acv curve file numbered after the case, for example F7
			// reads filter/a7.acv, and return the loaded filter directly rather than inside a
			// FilterGroup.
			case F1:
				filter = AssetFilterFactory.loadLookupFilter(context, "filter/a1.acv");
				break;
			case F2:
				filter = AssetFilterFactory.loadLookupFilter(context, "filter/a2.acv");
				break;

			case F3:
				filter = AssetFilterFactory.loadLookupFilter(context, "filter/a3.acv");
				break;

			case F4:
				filter = AssetFilterFactory.loadLookupFilter(context, "filter/a4.acv");
				break;

			case F5:
				filter = AssetFilterFactory.loadLookupFilter(context, "filter/a5.acv");
				break;

			case F6:
				filter = AssetFilterFactory.loadLookupFilter(context, "filter/a6.acv");
				break;

			case F7:
				filter = AssetFilterFactory.loadLookupFilter(context, "filter/a7.acv");
				break;

			case F8:
				filter = AssetFilterFactory.loadLookupFilter(context, "filter/a8.acv");
				break;

			case F9:
				filter = AssetFilterFactory.loadLookupFilter(context, "filter/a9.acv");
				break;

			case F10:
				filter = AssetFilterFactory.loadLookupFilter(context, "filter/a10.acv");
				break;

			case F11:
				filter = AssetFilterFactory.loadLookupFilter(context, "filter/a11.acv");
				break;

			case F12:
				filter = AssetFilterFactory.loadLookupFilter(context, "filter/a12.acv");
				break;

			case F13:
				filter = AssetFilterFactory.loadLookupFilter(context, "filter/a13.acv");
				break;

			case F14:
				filter = AssetFilterFactory.loadLookupFilter(context, "filter/a14.acv");
				break;

			case F15:
				filter = AssetFilterFactory.loadLookupFilter(context, "filter/a15.acv");
				break;

			case F16:
				filter = AssetFilterFactory.loadLookupFilter(context, "filter/a16.acv");
				break;

			case F17:
				filter = AssetFilterFactory.loadLookupFilter(context, "filter/a17.acv");
				break;

			case F18:
				filter = AssetFilterFactory.loadLookupFilter(context, "filter/a18.acv");
				break;

			case F19:
				filter = AssetFilterFactory.loadLookupFilter(context, "filter/a19.acv");
				break;

			case F20:
				filter = AssetFilterFactory.loadLookupFilter(context, "filter/a20.acv");
				break;

			case F21:
				filter = AssetFilterFactory.loadLookupFilter(context, "filter/a21.acv");
				break;

			case F22:
				filter = AssetFilterFactory.loadLookupFilter(context, "filter/a22.acv");
				break;

			case F23:
				filter = AssetFilterFactory.loadLookupFilter(context, "filter/a23.acv");
				break;

			// One point, (0.55, 0.45), is handed to both radial map filters and the vignette, so
			// moving these coordinates shifts all three together.
			case AMARO:
				centerPoint.x = 0.55f;
				centerPoint.y = 0.45f;
				filters.add(new ContrastFilter(1.1f));
				filters.add(AssetFilterFactory.loadPointFilterFromAsset(context, "filter/Classic/Gloss/map.png", centerPoint,
						0.2f, CenteredRadialFilter.class));
				filters.add(new VignetteFilter(centerPoint, 0.0f, -0.2f, 0.3f, 0.75f));
				filters.add(AssetFilterFactory.loadPointFilterFromAsset(context, "filter/Classic/Gloss/overlay_map.png",
						centerPoint, 0.3f, CenteredRadialFilterAlt.class));
				filter = new FilterGroup(filters);
				break;

			case MAYFAIR:
				filters.add(AssetFilterFactory.loadFilterFromAsset(context, "filter/Classic/Versa/colorGradient.png",
						LookupFilter.class));
				filters.add(AssetFilterFactory.loadFilterFromAsset(context, "filter/Classic/Versa/colorOverlay.png",
						BlendOverlayFilter.class));
				// The first vignette is centered at (0.3, 0.48). The lookup and overlay pieces
				// above take no point, so setting it this late affects nothing earlier.
				centerPoint.x = 0.3f;
				centerPoint.y = 0.48f;
				filters.add(new VignetteFilter(centerPoint, 0.08f, 0.0f, 0.1f, 0.25f));
				// A fresh PointF is used for each further vignette instead of reassigning x and y
				// on the old one, so the previous vignette's center is not overwritten if
				// VignetteFilter keeps the reference it was given.
				centerPoint = new PointF();
				centerPoint.x = 0.6f;
				centerPoint.y = 0.55f;
				filters.add(new VignetteFilter(centerPoint, 0.05f, 0.0f, 0.1f, 0.2f));
				centerPoint = new PointF();
				centerPoint.x = 0.53f;
				centerPoint.y = 0.99f;
				filters.add(new VignetteFilter(centerPoint, 0.1f, 0.0f, 0.1f, 0.25f));
				filter = new FilterGroup(filters);
				break;

			// Same center and contrast step as AMARO, but with one radial map and no overlay map
			// after the vignette.
			case RISE:
				centerPoint.x = 0.55f;
				centerPoint.y = 0.45f;
				filters.add(new ContrastFilter(1.1f));
				filters.add(AssetFilterFactory.loadPointFilterFromAsset(context, "filter/Classic/Listless/map.png",
						centerPoint, 0.2f, CenteredRadialFilter.class));
				filters.add(new VignetteFilter(centerPoint, 0.05f, -0.27f, 0.3f, 0.75f));
				filter = new FilterGroup(filters);
				break;

			// The center (0.6, 0.65) is only read by the vignette; the lookup map between takes no
			// point.
			case HUDSON:
				centerPoint.x = 0.6f;
				centerPoint.y = 0.65f;
				filters.add(new ContrastFilter(1.1f));
				filters.add(AssetFilterFactory.loadFilterFromAsset(context, "filter/Classic/Icy/map.png", LookupFilter.class));
				filters.add(new VignetteFilter(centerPoint, 0.09f, -0.2f, 0.3f, 0.8f));
				filter = new FilterGroup(filters);
				break;

			case VALENCIA:
				filters.add(AssetFilterFactory.loadFilterFromAsset(context, "filter/Classic/Fade/map.png", LookupFilter.class));
				filters.add(AssetFilterFactory.loadFilterFromAsset(context, "filter/Classic/Fade/gradient_map.png",
						BlendOverlayFilter.class));
				filters.add(new ExposureFilter(0.02f));
				filter = new FilterGroup(filters);
				break;

			// Keeps the default (0.5, 0.5) center, and the vignette is added before the lookup, so
			// it is first in the group.
			case XPRO2:
				filters.add(new VignetteFilter(centerPoint, 0.1f, -0.25f, 0.3f, 0.75f));
				filters.add(AssetFilterFactory.loadFilterFromAsset(context, "filter/Film/Kuc100/map.png", LookupFilter.class));
				filter = new FilterGroup(filters);
				break;

			// Order is overlay blend, then vignette at the default center, then the lookup map.
			case SIERRA:
				filters.add(AssetFilterFactory.loadFilterFromAsset(context, "filter/Classic/Mild/soft_light.png",
						BlendOverlayFilter.class));
				filters.add(new VignetteFilter(centerPoint, 0.1f, -0.25f, 0.3f, 0.75f));
				filters.add(AssetFilterFactory.loadFilterFromAsset(context, "filter/Classic/Mild/map.png", LookupFilter.class));
				filter = new FilterGroup(filters);
				break;

			// Contrast and vignette come before the saturation step, and the willow lookup map is
			// added last.
			case WILLOW:
				centerPoint.x = 0.55f;
				centerPoint.y = 0.45f;
				filters.add(new ContrastFilter(1.1f));
				filters.add(new VignetteFilter(centerPoint, 0.18f, -0.2f, 0.2f, 0.75f));
				filters.add(new SaturationFilter(0.0f));
				filters.add(AssetFilterFactory.loadFilterFromAsset(context, "filter/BW/Selium/willowMap.png", LookupFilter.class));
				filter = new FilterGroup(filters);
				break;

			// Vignette and shadow both take the default center; the overlay blend map is added
			// last.
			case LOFI:
				filters.add(AssetFilterFactory.loadFilterFromAsset(context, "filter/Film/Agx100/map.png", LookupFilter.class));
				filters.add(new VignetteFilter(centerPoint, 0.06f, -0.2f, 0.2f, 0.75f));
				filters.add(new ShadowFilter(centerPoint, 0.30f, 0.0f, 0.3f));

				filters.add(AssetFilterFactory.loadFilterFromAsset(context, "filter/Film/Agx100/vignette_map.png",
						BlendOverlayFilter.class));

				filter = new FilterGroup(filters);
				break;

			// Three lookup maps from one asset folder are stacked in sequence, followed by an
			// overlay blend and finally the vignette.
			case EARLYBIRD:
				filters.add(AssetFilterFactory.loadFilterFromAsset(context, "filter/Vintage/Weson/curves_map.png",
						LookupFilter.class));
				filters.add(AssetFilterFactory.loadFilterFromAsset(context, "filter/Vintage/Weson/overlay_map.png",
						LookupFilter.class));
				filters.add(AssetFilterFactory.loadFilterFromAsset(context, "filter/Vintage/Weson/blowout_map.png",
						LookupFilter.class));
				filters.add(AssetFilterFactory.loadFilterFromAsset(context, "filter/Vintage/Weson/map_2d.png",
						BlendOverlayFilter.class));
				filters.add(new VignetteFilter(centerPoint, 0.12f, -0.3f, 0.2f, 0.75f));
				filter = new FilterGroup(filters);
				break;

			case SUTRO:
				filters.add(new VignetteFilter(centerPoint, 0.12f, -0.2f, 0.2f, 0.75f));
				filters.add(AssetFilterFactory.loadFilterFromAsset(context, "filter/Vintage/Lethe/map.png", LookupFilter.class));
				filter = new FilterGroup(filters);
				break;

			// The radial map and the vignette share the default (0.5, 0.5) point, with the color
			// shift lookup last.
			case TOASTER:
				filters.add(AssetFilterFactory.loadPointFilterFromAsset(context, "filter/Classic/Vigour/map.png", centerPoint,
						0.3f, CenteredRadialFilter.class));
				filters.add(new VignetteFilter(centerPoint, 0.16f, -0.2f, 0.2f, 0.75f));
				filters.add(AssetFilterFactory.loadFilterFromAsset(context, "filter/Classic/Vigour/color_shift_map.png",
						LookupFilter.class));
				filter = new FilterGroup(filters);
				break;

			// No piece here takes a point, so centerPoint is not used; three lookups run before
			// the saturation step.
			case BRANNAN:
				filters.add(AssetFilterFactory.loadFilterFromAsset(context, "filter/Classic/Drama/luma_map.png", LookupFilter.class));
				filters.add(AssetFilterFactory.loadFilterFromAsset(context, "filter/Classic/Drama/blowout_map.png", LookupFilter.class));
				filters.add(AssetFilterFactory.loadFilterFromAsset(context, "filter/Classic/Drama/map.png", LookupFilter.class));
				filters.add(new SaturationFilter(0.6f));
				filter = new FilterGroup(filters);
				break;

			// One lookup map is followed by a saturation step, the reverse of the order used in
			// CHARMES, DOGPATCH and GINGHAM.
			case INKWELL:
				filters.add(AssetFilterFactory.loadFilterFromAsset(context, "filter/BW/Kopan/map.png", LookupFilter.class));
				filters.add(new SaturationFilter(0.0f));
				filter = new FilterGroup(filters);
				break;

			// WALDEN, HEFE, NASHVILLE, Y1977 and KELVIN each wrap exactly one lookup map in a
			// FilterGroup.
			case WALDEN:
				filters.add(AssetFilterFactory.loadFilterFromAsset(context, "filter/Classic/Pale/map.png", LookupFilter.class));
				filter = new FilterGroup(filters);
				break;

			case HEFE:
				filters.add(AssetFilterFactory.loadFilterFromAsset(context, "filter/Classic/Passion/map.png", LookupFilter.class));
				filter = new FilterGroup(filters);
				break;

			case NASHVILLE:
				filters.add(AssetFilterFactory.loadFilterFromAsset(context, "filter/Classic/Pizazz/map.png", LookupFilter.class));
				filter = new FilterGroup(filters);
				break;

			case Y1977:
				filters.add(AssetFilterFactory.loadFilterFromAsset(context, "filter/Era/1977/map.png", LookupFilter.class));
				filter = new FilterGroup(filters);
				break;

			case KELVIN:
				filters.add(AssetFilterFactory.loadFilterFromAsset(context, "filter/Classic/Alone/map.png", LookupFilter.class));
				filter = new FilterGroup(filters);
				break;

			// Saturation and contrast come first, then a vignette at the default center, then the
			// era lookup map.
			case Y1970:
				filters.add(new SaturationFilter(0.7f));
				filters.add(new ContrastFilter(1.1f));
				filters.add(new VignetteFilter(centerPoint, 0.18f, -0.2f, 0.2f, 0.75f));
				filters.add(AssetFilterFactory.loadFilterFromAsset(context, "filter/Era/1970/map.png", LookupFilter.class));
				filter = new FilterGroup(filters);
				break;

			// Loads an .acv curve like F1 to F23 but wraps it in a FilterGroup instead of
			// returning it directly.
			case Y1975:
				filters.add(AssetFilterFactory.loadLookupFilter(context, "filter/Era/1974/1974.acv"));
				filter = new FilterGroup(filters);
				break;
			// The center moves to (0.35, 0.35) only after the saturation and brightness pieces,
			// which take no point. Color balance, glow and shadow then all share that point, and
			// the .acv curve is applied last.
			case BWRetro:
				filters.add(new SaturationFilter(0.0f));
				filters.add(new BrightnessFilter(-0.5f));
				centerPoint.x = 0.35f;
				centerPoint.y = 0.35f;
				filters.add(new ColorBalanceFilter(centerPoint, 0.20f, -0.5f, 0.4f, 0.85f));
				filters.add(new GlowFilter(centerPoint, 0.7f, 1.2f, 0.2f));
				filters.add(new ShadowFilter(centerPoint, 0.18f, -0.45f, 0.2f));
				filters.add(AssetFilterFactory.loadLookupFilter(context, "filter/BW/BWRetro/BWRetro.acv"));
				filter = new FilterGroup(filters);
				break;
			// Same stack as WILLOW (contrast, vignette, saturation, lookup) but centered at (0.35,
			// 0.35) and using a different tone map.
			case ASHBY:
				centerPoint.x = 0.35f;
				centerPoint.y = 0.35f;
				filters.add(new ContrastFilter(1.1f));
				filters.add(new VignetteFilter(centerPoint, 0.18f, -0.2f, 0.2f, 0.75f));
				filters.add(new SaturationFilter(0.0f));
				filters.add(AssetFilterFactory.loadFilterFromAsset(context, "filter/BW/ashby/tonemap.png", LookupFilter.class));
				filter = new FilterGroup(filters);
				break;
			// CHARMES, DOGPATCH and GINGHAM share one pattern: a saturation step followed by a
			// single lookup map, with no point-based piece.
			case CHARMES:
				filters.add(new SaturationFilter(0.0f));
				filters.add(AssetFilterFactory.loadFilterFromAsset(context, "filter/BW/charmes/map.png", LookupFilter.class));
				filter = new FilterGroup(filters);
				break;
			// Like MAYFAIR, three vignettes get their own PointF each, here at (0.30, 0.18),
			// (0.45, 0.55) and (0.83, 0.99), so no later reassignment reaches an earlier vignette.
			case CLARENDON:
				centerPoint.x = 0.30f;
				centerPoint.y = 0.18f;
				filters.add(new VignetteFilter(centerPoint, 0.08f, 0.0f, 0.1f, 0.25f));
				centerPoint = new PointF();
				centerPoint.x = 0.45f;
				centerPoint.y = 0.55f;
				filters.add(new VignetteFilter(centerPoint, 0.05f, 0.0f, 0.1f, 0.2f));
				centerPoint = new PointF();
				centerPoint.x = 0.83f;
				centerPoint.y = 0.99f;
				filters.add(new VignetteFilter(centerPoint, 0.1f, 0.0f, 0.1f, 0.25f));
				// Saturation and the lookup map come after all three vignettes.
				filters.add(new SaturationFilter(0.0f));
				filters.add(AssetFilterFactory.loadFilterFromAsset(context, "filter/BW/clarendon/Glacial1.png", LookupFilter.class));
				filter = new FilterGroup(filters);
				break;
			case DOGPATCH:
				filters.add(new SaturationFilter(0.0f));
				filters.add(AssetFilterFactory.loadFilterFromAsset(context, "filter/BW/dogpatch/curves1.png", LookupFilter.class));
				filter = new FilterGroup(filters);
				break;
			case GINGHAM:
				filters.add(new SaturationFilter(0.0f));
				filters.add(AssetFilterFactory.loadFilterFromAsset(context, "filter/BW/gingham/curves1.png", LookupFilter.class));
				filter = new FilterGroup(filters);
				break;
			// Built from the filter class alone, with no asset path and no context, and returned
			// unwrapped.
			case BLEND_SCREEN:
				filter = AssetFilterFactory.createFilter(ScreenBlendFilter.class);
				break;
			// Uses the loadFilterFromAsset overload that takes the filter class before the asset
			// path, unlike the other asset cases here.
			case IS_L10:
				filters.add(AssetFilterFactory.loadFilterFromAsset(context, ScreenBlendFilter.class, "filter/ls/leak_12.png"));
				filter = new FilterGroup(filters);
				break;
			// Reached for any enum constant not listed above, so adding a constant to
			// GPUFilterType without a case here fails at call time rather than returning null.
			default:
				throw new IllegalStateException("No filter of that type!");
		}
		// Since default throws, every path that reaches here has assigned filter, which is why it
		// compiles without an initializer.
		return filter;
	}
}
