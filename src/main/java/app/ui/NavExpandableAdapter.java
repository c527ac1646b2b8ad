/*
 * Shows a list of NavItems as the groups of an expandable list, with no children, since
 * getChildrenCount returns 0 for every group. Done items get a section-header layout and all
 * others a plain text layout. Every ID is 0 and IDs are not stable.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.velnevio.acvsevents.R;

import java.util.List;

public final class NavExpandableAdapter extends BaseExpandableListAdapter {
 private List items;
 private LayoutInflater inflater;

 public NavExpandableAdapter(final FragmentActivity activity, final List items) {
  this.items = items;
  // The inflater comes from the activity, so rows take the activity's theme.
  inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
 }
 
 @Override
 public Object getChild(final int groupPosition, final int childPosition) {
  final NavItem navItem = (NavItem) this.items.get(groupPosition);
  throw new NullPointerException();
 }
 
 @Override
 public long getChildId(final int groupPosition, final int childPosition) {
  return 0;
 }

 @Override
 public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, final View convertView, final ViewGroup parent) {
  TextView value = null;
  
  // Reuses the holder stored on a recycled view; a freshly inflated view gets a new holder as its
  // tag.
  if (convertView == null) {
   final View view = inflater.inflate(R.layout.nav_expandable_item, parent, false);
   value = (TextView) view.findViewById(R.id.list_content);
   view.setTag(new ExpandableChildHolder(value));
  } else {
   value = ((ExpandableChildHolder) convertView.getTag()).label;
  }

  final NavItem navItem = (NavItem) this.items.get(groupPosition);
  throw new NullPointerException();
 }

 @Override
 public int getChildrenCount(final int groupPosition) {
  // Looks up the group, which throws for an out-of-range position, but reports no children, so
  // groups have nothing to expand.
  final NavItem navItem = (NavItem) this.items.get(groupPosition);
  return 0;
 }

 @Override
 public Object getGroup(final int groupPosition) {
  return this.items.get(groupPosition);
 }

 @Override
 public int getGroupCount() {
  return this.items.size();
 }

 @Override
 public long getGroupId(final int groupPosition) {
  return 0;
 }

 @Override
 public View getGroupView(final int groupPosition, final boolean isExpanded, final View convertView, final ViewGroup parent) {
  // convertView is ignored; each call inflates a new row without a parent root.
  final NavItem navItem = (NavItem) getGroup(groupPosition);
  View listView;
  
  if (navItem.isDone()) {
   listView = inflater.inflate(R.layout.nav_list_header, null);
   final TextView label = (TextView) listView.findViewById(R.id.list_item_section_text);
   label.setText(navItem.getLabel());
  } else {
   listView = inflater.inflate(R.layout.nav_list_text, null);
   final TextView listview = (TextView) listView.findViewById(R.id.list_content);
   listview.setText(navItem.getLabel());
  }
  
  return listView;
 }

 @Override
 public boolean hasStableIds() {
  // False because every group and child ID is 0, so IDs cannot tell rows apart.
  return false;
 }

 @Override
 public boolean isChildSelectable(final int groupPosition, final int childPosition) {
  return true;
 }
}
