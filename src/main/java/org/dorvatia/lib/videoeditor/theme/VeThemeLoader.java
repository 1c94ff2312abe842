/*
 * Turns a parsed theme description (VeThemeJson) into the fields of a ThemeItem plus typed effect
 * lists that the editor consumes. loadTheme copies scalar settings, then walks the theme's
 * effectList and loads each item's own JSON from localDir/resPath/jsonFileName. By effectType, it
 * either sets flags, builds a special effect, builds a transition through buildTransRes and
 * applyAnimation, or collects animation, extra-resource or gif data. Items that cannot be resolved
 * are dropped from themeJson.effectList in place, so after loading the list holds only usable
 * items. The output lists stay null until their first entry, and loadTheme is meant to run once
 * per instance because it only appends to those lists.
 */
package org.dorvatia.lib.videoeditor.theme;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.dorvatia.lib.res.FilteredResItem;
import org.dorvatia.lib.res.ResourceType;
import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.module.filtereffect.SpecialEffectProvider;
import org.dorvatia.lib.slideshow.module.filtereffect.SpecialEffectRes;
import org.dorvatia.lib.slideshow.module.theme.ThemeItem;
import org.dorvatia.lib.slideshow.module.trans.SsTransRes;
import org.dorvatia.lib.slideshow.module.trans.TransResItemManager;
import org.dorvatia.lib.videoeditor.json.VeThemeEffectAnimation;
import org.dorvatia.lib.videoeditor.json.VeThemeEffectItem;
import org.dorvatia.lib.videoeditor.json.VeThemeEffectMaterial;
import org.dorvatia.lib.videoeditor.json.VeThemeEffectRes;
import org.dorvatia.lib.videoeditor.json.VeThemeEffectScreen;
import org.dorvatia.lib.videoeditor.json.VeThemeJson;
import org.dorvatia.lib.videoeditor.json.VeThemeVIResScalePos;

/**
 * Stores loader output in public fields; several inherited ThemeItem fields are reused to hold
 * theme values whose names do not match their meaning, so read the assignments in loadTheme to
 * know what each holds.
 */
public final class VeThemeLoader extends ThemeItem {

    public static int formatVersion = 2;

    /**
     * Kept so later callers see the same effectList that loadTheme pruned.
     */
    public VeThemeJson themeJson;

    /**
     * Filled from effectType 2 and 3 items; both stay null when no item of that type loads.
     */
    public List<SsTransRes> transList = null;
    public List<SpecialEffectRes> specialEffectList = null;

    public int resScaleListUseType = 0;
    /**
     * Holds one entry per animation of the first screen of each effectType 4 item.
     */
    public List<VeThemeVIResScalePos> viResScalePosList = null;

    public int resEffectListUseType = 0;
    /**
     * Holds whole effectType 5 items whose first screen has at least one animation.
     */
    public List<VeThemeEffectItem> animationItemList = null;

    /**
     * Set by effectType 8 items; when several qualify, the last one in effectList wins.
     */
    public VeThemeEffectItem screenAnimationItem = null;

    /**
     * Created on the first effectType 9 item even if no resource is found, so it may be non-null
     * but empty.
     */
    public List<FilteredResItem> extraResList = null;

    public String gifPath;

    /** The theme music's path type. */
    public int sortOrder;

    /**
     * Returns without touching any field when themeJson is null or localDir is empty. isAssertRes
     * sets resSource to 0 for assets or 1 otherwise, and that value later decides whether each
     * effect JSON is read through AssetManager or from the file system.
     */
    public final void loadTheme(Context context, VeThemeJson themeJson, String localDir, boolean isAssertRes) {
        if (themeJson == null || TextUtils.isEmpty(localDir)) {
            return;
        }
        this.themeJson = themeJson;

        fileName = this.themeJson.themeName;
        imageFileName = this.themeJson.themeIconName;
        levelB = this.themeJson.imageBgType;
        fontSize = this.themeJson.blurSize;
        rotation = this.themeJson.themeTransListUseType;
        resScaleListUseType = this.themeJson.themeResScaleListUseType;
        sortOrder = this.themeJson.musicPathType;
        url = this.themeJson.musicFileName;
        colorIndex = this.themeJson.musicSaveType;
        styleIndex = this.themeJson.musicStartMs;
        transitionId = this.themeJson.musicEndMs;
        resEffectListUseType = this.themeJson.themeResEffectListUseType;

        this.localDir = localDir;
        this.resSource = isAssertRes ? 0 : 1;

        // Color.parseColor throws IllegalArgumentException on an unrecognised color string, and
        // nothing here catches it.
        if (this.themeJson.backgroundColor != null) {
            sortKey = Color.parseColor(this.themeJson.backgroundColor);
        }

        if (this.themeJson.effectList != null) {
            // Created lazily and shared across all effectType 9 items in this call.
            ResFinder resFinder = null;

            // items that cannot be loaded are removed from the list in place
            for (int i = 0; i < this.themeJson.effectList.size(); i++) {
                // Re-read with get(i) on every pass because removals shift later items left.
                VeThemeEffectItem effectItem = this.themeJson.effectList.get(i);
                VeThemeEffectRes effectRes = null;
                // Items without a resPath keep effectRes null; the effect types that need it then
                // mark the item for removal.
                if (effectItem != null && !TextUtils.isEmpty(effectItem.resPath)) {
                    effectRes = JsonLoader.parseJson(context, this.localDir + File.separator + effectItem.resPath + File.separator + effectItem.jsonFileName,
                            this.resSource == 0, VeThemeEffectRes.class);
                    // Removing by object and stepping i back by one keeps the next item at the
                    // same index: with [A, B, C], dropping A at i = 0 sets i to -1, the loop
                    // increments to 0 and reads B.
                    if (effectRes == null) {
                        this.themeJson.effectList.remove(effectItem);
                        i--;
                        continue;
                    }
                    // Stored so later consumers can resolve files named in the effect JSON
                    // relative to the effect's own folder.
                    effectRes.parentPath = this.localDir + File.separator + effectItem.resPath;
                    effectRes.isAssertRes = isAssertRes;
                    effectItem.effectRes = effectRes;
                }
                boolean remove = false;
                // Types 0 and 1 only copy startEndType and duration into inherited fields and set
                // a flag; they are never removed.
                if (effectItem.effectType == 0) {
                    premium = true;
                    heightPx = effectItem.startEndType;
                    marginPx = effectItem.duration;
                } else if (effectItem.effectType == 1) {
                    newFlag = true;
                    paddingPx = effectItem.startEndType;
                    textColor = effectItem.duration;
                } else if (effectItem.effectType == 2) {
                    SpecialEffectRes specialEffectRes = null;
                    // transEffectType 1 refers to a built-in effect looked up by effectName, so no
                    // effect JSON is required; any other value builds the effect from the loaded
                    // effectRes.
                    if (effectItem.transEffectType == 1) {
                        SpecialEffectProvider provider = new SpecialEffectProvider();
                        specialEffectRes = provider.findByName(effectItem.effectName);
                        if (specialEffectRes != null) {
                            specialEffectRes.tag2 = effectItem;
                        }
                    } else if (effectRes != null) {
                        specialEffectRes = new SpecialEffectRes();
                        specialEffectRes.setLabel(effectRes.name); // name
                        // An icon named "NONE" or missing falls back to the theme's own thumbnail
                        // under localDir.
                        if (effectRes.iconName != null && !"NONE".equals(effectRes.iconName)) {
                            specialEffectRes.setFilePath(this.localDir + File.separator + effectItem.resPath + File.separator + effectRes.iconName); // use icon
                        } else {
                            specialEffectRes.setFilePath(this.localDir + File.separator + imageFileName); // use thumb
                        }
                        if (this.resSource == 0) {
                            specialEffectRes.setResourceType(ResourceType.ASSERT); // assets
                        } else {
                            specialEffectRes.setResourceType(ResourceType.ONLINE); // server
                        }
                        specialEffectRes.setName(effectRes.filterName); // class name
                        specialEffectRes.setRange(0, 1.0f);
                        // Gson maps untyped JSON numbers to Double, so both Integer and Double are
                        // accepted; Double values are truncated, e.g. [75.0, 3.9] gives strength
                        // 75 and level 3. Fewer than two parameters leaves the defaults.
                        if (effectRes.paramsOfFilter != null && effectRes.paramsOfFilter.size() >= 2) {
                            Object p1 = effectRes.paramsOfFilter.get(0);
                            Object p2 = effectRes.paramsOfFilter.get(1);
                            if (p1 instanceof Integer) {
                                specialEffectRes.setStrength(((Integer) p1).intValue());
                            } else if (p1 instanceof Double) {
                                specialEffectRes.setStrength(Double.valueOf(((Double) p1)).intValue());
                            }
                            if (p2 instanceof Integer) {
                                specialEffectRes.setLevel(((Integer) p2).intValue());
                            } else if (p2 instanceof Double) {
                                specialEffectRes.setLevel(Double.valueOf(((Double) p2)).intValue());
                            }
                        }
                        // This one effect takes a drawable resource id as its level instead of the
                        // numeric parameter.
                        if (effectRes.name.equals("FlareSun") && effectRes.filterName.equals("GPUImageParticleSystemFilter")) {
                            specialEffectRes.setLevel(R.drawable.ve_circle);
                        }

                        // The item id is kept as the sort index and the item itself in tag2, so
                        // the effect can be traced back to its theme entry.
                        specialEffectRes.index = effectItem.id; // sort order
                        specialEffectRes.tag2 = effectItem;
                    }
                    if (specialEffectRes != null) {
                        if (this.specialEffectList == null) {
                            this.specialEffectList = new ArrayList<>();
                        }
                        this.specialEffectList.add(specialEffectRes);
                    } else {
                        remove = true;
                    }
                } else if (effectItem.effectType == 3) {
                    SsTransRes transRes = null;
                    if (effectItem.transEffectType == 1) {
                        // For a built-in transition the registry entry is copied before being
                        // changed, so the shared instance is never modified.
                        TransResItemManager itemManager = TransResItemManager.getInstance(context);
                        transRes = itemManager.findByName(effectItem.effectName);
                        if (transRes != null) {
                            transRes = transRes.copy(); // copy
                            // Passing true makes applyAnimation take the flipped branch for every
                            // materialId except -2. When the item has no effectRes, buildTransRes
                            // returns null and the built-in keeps its own animation values.
                            SsTransRes tempTrans = buildTransRes(effectItem, true);
                            if (tempTrans != null) {
                                transRes.flipped = tempTrans.flipped;
                                transRes.scaleX = tempTrans.scaleX;
                                transRes.scaleY = tempTrans.scaleY;
                                transRes.offsetStart = tempTrans.offsetStart;
                                transRes.offsetEnd = tempTrans.offsetEnd;
                                transRes.mirrored = tempTrans.mirrored;
                                transRes.scale = tempTrans.scale;
                                transRes.rotation = tempTrans.rotation;
                                transRes.pivotStart = tempTrans.pivotStart;
                                transRes.pivotEnd = tempTrans.pivotEnd;
                            }
                            // The item's duration overrides the built-in value.
                            transRes.groupIndex = effectItem.duration;
                        }
                    } else if (effectRes != null) {
                        transRes = buildTransRes(effectItem, false);
                    }
                    if (transRes != null) {
                        if (this.transList == null) {
                            this.transList = new ArrayList<>();
                        }
                        // Another copy is stored, so the list entry is separate from both the
                        // registry entry and the temporary object.
                        this.transList.add(transRes.copy());
                    } else {
                        remove = true;
                    }
                } else if (effectItem.effectType == 4) {
                    // Only the first screen is read; each of its animations becomes one
                    // scale-position entry carrying the item's duration. A missing effect JSON,
                    // screen list, first screen or animation list causes removal.
                    boolean bad = false;
                    if (effectRes != null) {
                        if (effectRes.screens != null && effectRes.screens.size() > 0) {
                            VeThemeEffectScreen effectScreen = effectRes.screens.get(0);
                            if (effectScreen != null) {
                                if (effectScreen.animations != null && effectScreen.animations.size() > 0) {
                                    if (this.viResScalePosList == null) {
                                        this.viResScalePosList = new ArrayList<>();
                                    }
                                    for (VeThemeEffectAnimation animation : effectScreen.animations) {
                                        VeThemeVIResScalePos item = new VeThemeVIResScalePos();
                                        item.duration = effectItem.duration;
                                        item.animation = animation;
                                        this.viResScalePosList.add(item);
                                    }
                                } else {
                                    bad = true;
                                }
                            } else {
                                bad = true;
                            }
                        } else {
                            bad = true;
                        }
                    } else {
                        bad = true;
                    }
                    if (bad) {
                        remove = true;
                    }
                } else if (effectItem.effectType == 5) {
                    // Unlike type 4, the whole item is kept rather than its animations; the same
                    // missing-data checks decide removal.
                    boolean mixThemeAnimation = true;
                    if (effectRes != null) {
                        if (effectRes.screens != null && effectRes.screens.size() > 0) {
                            VeThemeEffectScreen effectScreen = effectRes.screens.get(0);
                            if (effectScreen != null) {
                                if (effectScreen.animations != null && effectScreen.animations.size() > 0) {
                                    if (this.animationItemList == null) {
                                        this.animationItemList = new ArrayList<>();
                                    }
                                    this.animationItemList.add(effectItem);
                                    mixThemeAnimation = false;
                                }
                            }
                        }
                    }
                    if (mixThemeAnimation) {
                        remove = true;
                    }
                } else if (effectItem.effectType == 8) {
                    boolean mixScreenAnimation = true;
                    if (effectRes != null) {
                        if (effectRes.screens != null && effectRes.screens.size() > 0) {
                            VeThemeEffectScreen effectScreen = effectRes.screens.get(0);
                            if (effectScreen != null) {
                                if (effectScreen.animations != null && effectScreen.animations.size() > 0) {
                                    this.screenAnimationItem = effectItem;
                                    mixScreenAnimation = false;
                                }
                            }
                        }
                    }
                    if (mixScreenAnimation) {
                        remove = true;
                    }
                } else if (effectItem.effectType == 9) {
                    // Type 9 items are never removed, even when no resource matches the label.
                    if (resFinder == null) {
                        resFinder = new ResFinder();
                    }
                    if (this.extraResList == null) {
                        this.extraResList = new ArrayList<>();
                    }
                    FilteredResItem effectRes2 = (FilteredResItem) resFinder.findByLabel(effectItem.effectName);
                    if (effectRes2 != null) {
                        this.extraResList.add(effectRes2);
                        // Only ThemeEffectRes results get their file path rewritten to the blend
                        // bitmap inside this theme's folder.
                        if (effectRes2 instanceof ThemeEffectRes) {
                            if (effectRes != null) {
                                ((ThemeEffectRes) effectRes2).setFilePath(this.localDir + File.separator + effectItem.resPath + File.separator + effectRes.blendBitmap);
                            }
                        }
                    }
                } else if (effectItem.effectType == 10) { // theme gif path
                    // Resolved against the item's resource folder; without an effect JSON the
                    // previous gifPath is kept.
                    if (effectRes != null) {
                        gifPath = this.localDir + File.separator + effectItem.resPath + File.separator + effectRes.gifPath;
                    }
                }
                // Items with any unhandled effectType fall through with remove false and stay in
                // the list unchanged.
                if (remove) {
                    this.themeJson.effectList.remove(effectItem);
                    i--;
                }
            }
        }
    }

    // trans
    public final SsTransRes getTransRes(VeThemeEffectItem effectItem) {
        // Public entry that always passes false, so applyAnimation sets flipped only when
        // materialId is -1.
        return buildTransRes(effectItem, false);
    }

    /**
     * Returns null when the item or its loaded effectRes is missing, which callers use as "no
     * transition". Otherwise it copies the name, icon, first texture and type, then applies the
     * first screen's animations in order, so later animations can overwrite fields set by earlier
     * ones.
     */
    private SsTransRes buildTransRes(VeThemeEffectItem effectItem, boolean isAssertRes) {
        SsTransRes transRes = null;
        if (effectItem != null && effectItem.effectRes != null) {
            transRes = new SsTransRes();
            VeThemeEffectRes effectRes = effectItem.effectRes;
            transRes.name = effectRes.name;
            transRes.nameResId = -1;
            transRes.groupIndex = effectItem.duration;
            if (effectRes.iconName != null && !"NONE".equals(effectRes.iconName)) {
                transRes.imagePath = this.localDir + File.separator + effectItem.resPath + File.separator + effectRes.iconName; // use icon
            } else {
                transRes.imagePath = this.localDir + File.separator + imageFileName; // use thumb
            }
            if (effectRes.textures != null && effectRes.textures.size() > 0) {
                transRes.fileName = this.localDir + File.separator + effectItem.resPath + File.separator + effectRes.textures.get(0).fileName;
            } else {
                transRes.fileName = null;
            }
            // A transUseType outside 0 to 2 leaves type at whatever SsTransRes sets by default.
            if (effectItem.transUseType == 0) {
                transRes.type = SsTransRes.ResType.THEME_TRANS;
            } else if (effectItem.transUseType == 1) {
                transRes.type = SsTransRes.ResType.FILTER;
            } else if (effectItem.transUseType == 2) {
                transRes.type = SsTransRes.ResType.SHADER;
            }
            transRes.widthPx = 30; // default
            // heightPx comes from the first material whose textureId equals the first texture's
            // id; with no match it keeps its default.
            if (effectRes.textures != null && effectRes.textures.size() > 0) {
                int textureId = effectRes.textures.get(0).id;
                if (effectRes.materials != null) {
                    for (VeThemeEffectMaterial material : effectRes.materials) {
                        if (textureId == material.textureId) {
                            transRes.heightPx = material.overlayMode; // use overlay mode
                            break;
                        }
                    }
                }
            }
            transRes.tag = effectItem;
            transRes.sortOrder = effectItem.id;
            if (effectItem.effectRes != null) {
                boolean getDefaultAnim = true;
                if (effectItem.effectRes.screens != null && effectItem.effectRes.screens.size() > 0) {
                    VeThemeEffectScreen effectScreen = effectItem.effectRes.screens.get(0);
                    if (effectScreen != null) {
                        if (effectScreen.animations != null && effectScreen.animations.size() > 0) {
                            for (VeThemeEffectAnimation animation : effectScreen.animations) {
                                applyAnimation(animation, transRes, isAssertRes);
                            }
                            getDefaultAnim = false;
                        }
                    }
                }
                // Without animations the transform is set to identity: unit scales and zero
                // offsets and pivots.
                if (getDefaultAnim) {
                    transRes.scaleX = 1;
                    transRes.scaleY = 1;
                    transRes.offsetStart = new PointF(0, 0);
                    transRes.offsetEnd = new PointF(0, 0);
                    transRes.scale = 1;
                    transRes.rotation = 1;
                    transRes.pivotStart = new PointF(0, 0);
                    transRes.pivotEnd = new PointF(0, 0);
                }
            } else {
                transRes.scaleX = 1;
                transRes.scaleY = 1;
                transRes.offsetStart = new PointF(0, 0);
                transRes.offsetEnd = new PointF(0, 0);
                transRes.scale = 1;
                transRes.rotation = 1;
                transRes.pivotStart = new PointF(0, 0);
                transRes.pivotEnd = new PointF(0, 0);
            }
        }
        return transRes;
    }

    /**
     * Reads the animation's arrays as start and end values: element 0 is the start and element 1
     * the end, and a single element serves as both, e.g. transX [0.2] gives 0.2 for both.
     * materialId -2 fills scale, rotation and the pivots and sets mirrored; materialId -1 or
     * isAssertRes fills scaleX, scaleY and the offsets and sets flipped. Any other case changes
     * nothing.
     */
    public static void applyAnimation(VeThemeEffectAnimation animation, SsTransRes transRes, boolean isAssertRes) {
        if (animation != null && transRes != null) {
            float transX1;
            float transX2;
            float transY1;
            float transY2;
            if (animation.materialId == -2) {
                transRes.mirrored = true;
                if (animation.scaleX != null && animation.scaleX.length > 0) {
                    // In this branch the two scaleX entries feed scale and rotation, and those two
                    // values then drive the start and end pivots.
                    transRes.scale = animation.scaleX[0];
                    if (animation.scaleX.length > 1) {
                        transRes.rotation = animation.scaleX[1];
                    } else {
                        transRes.rotation = transRes.scale;
                    }
                }
                // Translations default to 0 when their arrays are missing or empty, so only the
                // scale term affects the pivots.
                transX1 = 0;
                transX2 = 0;
                transY1 = 0;
                transY2 = 0;
                if (animation.transX != null && animation.transX.length > 0) {
                    transX1 = animation.transX[0];
                    if (animation.transX.length > 1) {
                        transX2 = animation.transX[1];
                    } else {
                        transX2 = transX1;
                    }
                }
                if (animation.transY != null && animation.transY.length > 0) {
                    transY1 = animation.transY[0];
                    if (animation.transY.length > 1) {
                        transY2 = animation.transY[1];
                    } else {
                        transY2 = transY1;
                    }
                }
                transRes.pivotStart = computeOffset(transRes.scale, transX1, transY1);
                transRes.pivotEnd = computeOffset(transRes.rotation, transX2, transY2);
            } else if (animation.materialId == -1 || isAssertRes) {
                transRes.flipped = true;
                if (animation.scaleX != null && animation.scaleX.length > 0) {
                    transRes.scaleX = animation.scaleX[0];
                    if (animation.scaleX.length > 1) {
                        transRes.scaleY = animation.scaleX[1];
                    } else {
                        transRes.scaleY = transRes.scaleX;
                    }
                }

                transX1 = 0;
                transX2 = 0;
                transY1 = 0;
                transY2 = 0;
                if (animation.transX != null && animation.transX.length > 0) {
                    transX1 = animation.transX[0];
                    if (animation.transX.length > 1) {
                        transX2 = animation.transX[1];
                    } else {
                        transX2 = transX1;
                    }
                }
                if (animation.transY != null && animation.transY.length > 0) {
                    transY1 = animation.transY[0];
                    if (animation.transY.length > 1) {
                        transY2 = animation.transY[1];
                    } else {
                        transY2 = transY1;
                    }
                }
                // The start offset uses scaleX and the end offset uses scaleY, matching the start
                // and end entries of the scaleX array.
                transRes.offsetStart = computeOffset(transRes.scaleX, transX1, transY1);
                transRes.offsetEnd = computeOffset(transRes.scaleY, transX2, transY2);
            }
        }
    }

    /**
     * Adds half the shrinkage to each translation, which keeps a scaled rectangle centred: with
     * scale 0.5 and translation (0.1, 0.2), f = 0.25 and the result is (0.35, 0.45). A scale of 1
     * returns the translation unchanged.
     */
    public static PointF computeOffset(float scale, float transX, float transY) {
        float f = (1 - scale) / 2;
        return new PointF(transX + f, transY + f);
    }
}
