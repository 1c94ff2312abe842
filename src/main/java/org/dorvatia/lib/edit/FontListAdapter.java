/*
 * List adapter showing fonts two per row: row n holds typefaces 2n and 2n+1, each labelled with a
 * fixed name and given a FontClickListener that applies that font. Online font entries fill slots
 * beyond the installed typefaces, either from a saved file or by starting a FontDownloadTask whose
 * completion appends the typeface and refreshes the list. selectedPosition, set through the click
 * listener, picks which slot gets the selection colour. setFixedView must be called before any
 * slot is clicked, since the listener applies fonts through fixedView.
 */
package org.dorvatia.lib.edit;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.dorvatia.lib.manager.FontResManager;
import org.dorvatia.lib.res.FontResItem;
import org.dorvatia.lib.res.ResourceType;
import org.dorvatia.lib.text.VepInstaTextView2;
import org.dorvatia.lib.textview.R;

public final class FontListAdapter extends BaseAdapter {
  Context context;
  List<Typeface> typefaces;
  VepTextFixedView2 fixedView;
  /**
   * Typeface index of the selected font, not a row index.
   */
  private int selectedPosition = 0;

  private List<FontResItem> fontItems;
  FontResManager fontStore;
  /**
   * True while a download runs; FontDownloadTask sets and clears it.
   */
  boolean loading = false;

  private String label; // Video Effects or VideoEffects

  public FontListAdapter(Context context) {
    this.context = context;
    this.typefaces = VepInstaTextView2.getFonts();
    // The label depends on whether the package name equals one fixed value.
    if (context.getPackageName().equals("com.pribelio.videoeffecs")) {
      this.label = "Video Effects";
    } else {
      this.label = "VideoEffects";
    }
    this.fontStore = new FontResManager(context);
    this.fontStore.loadFonts(context);
    this.fontItems = this.fontStore.getFontList();
  }

  public final int getCount() {
    int count;
    // Rows hold two fonts, so the count rounds up: 5 typefaces give 3 rows, the last with an empty
    // second slot.
    if (this.typefaces.size() % 2 == 0) {
      count = this.typefaces.size() / 2;
    } else {
      count = this.typefaces.size() / 2 + 1;
    }
    return count;
  }

  public final Object getItem(int position) {
    return Integer.valueOf(position);
  }

  public final long getItemId(int position) {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent) {
    FontViewHolder holder;
    TextView first;
    TextView second;

    // A recycled row keeps its previous text, typeface and listener. The branches below overwrite
    // the slots that have an entry and clear an empty second slot.
    if (convertView == null) {
      LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      LinearLayout fontItem = (LinearLayout) inflater.inflate(R.layout.vep_text_font_item_view, null);

      first = (TextView) fontItem.findViewById(R.id.font_name1);
      second = (TextView) fontItem.findViewById(R.id.font_name2);

      holder = new FontViewHolder();

      holder.firstNameView = first;
      holder.secondNameView = second;
      fontItem.setTag(holder);
      convertView = fontItem;

    } else {
      holder = (FontViewHolder) convertView.getTag();

      first = holder.firstNameView;
      second = holder.secondNameView;
    }

    // 설치 폰트 표시
    if (this.typefaces.size() > position * 2) {
      first.setText(this.label);
      first.setTypeface(this.typefaces.get(position * 2));
      first.setTag(position * 2);
      first.setOnClickListener(new FontClickListener(this));
    }

    // Clearing an unused second slot keeps a recycled row from showing, or reacting to, another
    // row's font.
    if (this.typefaces.size() > position * 2 + 1) {
      second.setText(this.label);
      second.setTypeface(this.typefaces.get(position * 2 + 1));
      second.setTag(position * 2 + 1);
      second.setOnClickListener(new FontClickListener(this));
    } else {
      second.setText("");
      second.setTypeface(Typeface.DEFAULT);
      second.setTag(null);
      second.setOnClickListener(null);
    }

    // 다운로드 가능한 폰트 표시
    if (this.fontItems.size() > position * 2 + 1 && this.typefaces.size() <= position * 2 + 1) {

      if (this.fontItems.get(position * 2 + 1) != null) {

        FontResItem fontItem = this.fontItems.get(position * 2 + 1);
        if (fontItem.getFontSourceType() == ResourceType.ONLINE) {

          if (fontItem.hasFontFile()) {
            first.setText(this.label);
            // If loading fails, the slot keeps its previous typeface.
            try {
              first.setTypeface(Typeface.createFromFile(fontItem.getFilePath()));
            } catch (Exception e) {
              // keep the current typeface
            } catch (Throwable exception) {
              // keep the current typeface
            }

            first.setTag(position * 2);
            first.setOnClickListener(new FontClickListener(this));
          } else {
            // With no saved file, a download starts unless one is running; the slot stays
            // unchanged until the list refreshes.
            if (!this.loading) {
              new FontDownloadTask(this, this.context).execute(fontItem.getFontSource().replace("\\", ""));
            }
          }
        }
      }
    }

    if (this.fontItems.size() > position * 2 + 2 && this.typefaces.size() <= position * 2 + 2) {

      if (this.fontItems.get(position * 2 + 2) != null) {

        FontResItem fontItem = this.fontItems.get(position * 2 + 2);
        if (fontItem.getFontSourceType() == ResourceType.ONLINE) {

          if (fontItem.hasFontFile()) {
            second.setText(this.label);
            try {
              second.setTypeface(Typeface.createFromFile(fontItem.getFilePath()));
            } catch (Exception e) {
              // keep the current typeface
            } catch (Throwable exception) {
              // keep the current typeface
            }

            // The tag is the typeface index the click listener will apply, 2n+1.
            second.setTag(Integer.valueOf(position * 2 + 1));
            second.setOnClickListener(new FontClickListener(this));
          } else {
            if (!this.loading) {
              new FontDownloadTask(this, this.context).execute(fontItem.getFontSource().replace("\\", ""));
            }
          }
        }
      }
    }

    // Only the slot whose typeface index equals selectedPosition gets the selection colour.
    if (selectedPosition == position * 2) {
      first.setTextColor(context.getResources().getColor(R.color.fontselect_color));
      second.setTextColor(context.getResources().getColor(R.color.font_color));
    } else if (selectedPosition == position * 2 + 1) {
      first.setTextColor(context.getResources().getColor(R.color.font_color));
      second.setTextColor(context.getResources().getColor(R.color.fontselect_color));
    } else {
      first.setTextColor(context.getResources().getColor(R.color.font_color));
      second.setTextColor(context.getResources().getColor(R.color.font_color));
    }

    return convertView;
  }

  /**
   * Redraws every row so the selection colour moves to the new position.
   */
  public final void setSelectedPosition(int position) {
    this.selectedPosition = position;
    this.notifyDataSetChanged();
  }

  public final void setFixedView(VepTextFixedView2 fixedView) {
    this.fixedView = fixedView;
  }
}
