/*
 * Backs an expandable settings list. Groups come from three parallel lists: header text, an icon
 * drawable id, and a flag that tints the header in the theme color. Children come from three
 * parallel lists of per-group lists: first-line text, second-line text and a Boolean check state,
 * with the first-line list setting each group's child count. Ticking a child's checkbox writes the
 * new state back into the shared check-state list, so the caller holding that list can read the
 * choices later.
 */
package com.example.setting;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.musicplayer3d.player3d.music3d.R;

import java.util.ArrayList;

public class ExpandListAdapter extends BaseExpandableListAdapter {

    private Context _context;
    ArrayList<String> arlgptext;
    ArrayList<Integer> arlgpImages;
    ArrayList<Object> arlchildObject;
    ArrayList<Object> arlchildObjectS;
    ArrayList<Object> arlB;
    ArrayList<Boolean> arlBExpand;
    Typeface typeface,typefaceB;


    /**
     * Keeps the caller's lists by reference, so check-state changes made by the row listeners show
     * up in the very list objects the caller passed in.
     */
    public ExpandListAdapter(Context context, ArrayList<String> arlgpStr,
                             ArrayList<Integer> arlgpbmp, ArrayList<Object> arlObj,
                             ArrayList<Object> arlObjS, ArrayList<Object> arlBooln, ArrayList<Boolean> arlBEx) {
        this._context = context;
        this.arlgptext = arlgpStr;
        this.arlgpImages = arlgpbmp;
        this.arlchildObject = arlObj;
        this.arlchildObjectS = arlObjS;
        this.arlB = arlBooln;
        this.arlBExpand = arlBEx;
        typefaceB = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.text_typeface_bold));
        typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.text_typeface_regular));
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Each entry of arlchildObject is itself the list of strings for one group; the unchecked
        // cast assumes that shape.
        ArrayList<String> arlStr = (ArrayList<String>) arlchildObject.get(groupPosition);
        return arlStr.get(childPosititon);
    }

    /**
     * Same lookup as getChild but in the second-line list, which must match the first-line list in
     * shape.
     */
    public Object getChildSecondT(int groupPosition, int childPosititon) {
        ArrayList<String> arlStr = (ArrayList<String>) arlchildObjectS.get(groupPosition);
        return arlStr.get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every id is 0 and hasStableIds returns false, so ids carry no meaning for the list.
        return 0;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        // Read before the listeners are built, because both listeners capture this same per-group
        // list and write into it.
        final ArrayList<Boolean> arlb = (ArrayList<Boolean>) arlB.get(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.explist_child_item, null);
        }
        TextView txtListChild = (TextView) convertView
                .findViewById(R.id.tv_setting_firstline);
        txtListChild.setTypeface(typeface);
        TextView txtListChildSec = (TextView) convertView
                .findViewById(R.id.tv_setting_Secline);
        txtListChildSec.setTypeface(typeface);
        ImageView iv_child = (ImageView) convertView
                .findViewById(R.id.iv_setting_child);
        CheckBox chk = (CheckBox) convertView
                .findViewById(R.id.chkbx_setting);
        // a reused row must not keep the listener of the child it showed before
        chk.setOnCheckedChangeListener(null);
        // Groups 0 and 4 never show a checkbox; every other group shows one whose changes are
        // stored at this group and child.
        if (groupPosition == 0 || groupPosition == 4) {
            chk.setVisibility(View.GONE);
        }
        else{
            chk.setVisibility(View.VISIBLE);
            chk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Log.e("","gp-"+groupPosition+",chp-"+childPosition+"isChecked"+isChecked);
                    // Removing then inserting at the same index replaces one value: with [true,
                    // false, true] and child 1 ticked, the list becomes [true, true, true].
                    arlb.remove(childPosition);
                    arlb.add(childPosition, isChecked);
                    // The same list object is put back at its own index, so arlB keeps its order
                    // and size.
                    ExpandListAdapter.this.arlB.remove(groupPosition);
                    ExpandListAdapter.this.arlB.add(groupPosition,arlb);
                }
            });
        }
        // In group 3, children 2 and 3 hide the checkbox; the rest get a listener of the same form
        // as above.
        if (groupPosition == 3) {
            if (childPosition == 2 || childPosition == 3) {
                chk.setVisibility(View.GONE);
            }else{
                chk.setVisibility(View.VISIBLE);
                chk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        Log.e("","gp-"+groupPosition+",chp-"+childPosition+"isChecked"+isChecked);
                        arlb.remove(childPosition);
                        arlb.add(childPosition, isChecked);
                        ExpandListAdapter.this.arlB.remove(groupPosition);
                        ExpandListAdapter.this.arlB.add(groupPosition,arlb);
                    }
                });
            }
        }
        // The listener is already attached here, so if this call changes the box it fires and
        // writes back the same value just read.
        chk.setChecked(arlb.get(childPosition));
        // Both lines are rebound on every call because a recycled row still holds the previous
        // child's text.
        txtListChild.setText((String) getChild(groupPosition, childPosition));
        txtListChildSec.setText((String) getChildSecondT(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Only the first-line list decides how many children a group has.
        ArrayList<String> arlStr = (ArrayList<String>) arlchildObject.get(groupPosition);
        return arlStr.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return arlgptext.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.explist_gp_item, null);
        }
        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.tv_group_name);
        lblListHeader.setText(arlgptext.get(groupPosition));
        lblListHeader.setTypeface(typefaceB);

        // A true flag tints the header in the theme color; the white branch is needed so a
        // recycled header loses an earlier tint.
        if(arlBExpand.get(groupPosition)){
            lblListHeader.setTextColor(ContextCompat.getColor(_context, R.color.theme_color));
        }
        else {
            lblListHeader.setTextColor(ContextCompat.getColor(_context, R.color.white_color));
        }
        ImageView gpIcon = (ImageView)convertView.findViewById(R.id.iv_group);
        // The group list holds drawable resource ids, used as the icon's background.
        gpIcon.setBackgroundResource(arlgpImages.get(groupPosition));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
