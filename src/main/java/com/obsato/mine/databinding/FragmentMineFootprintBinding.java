/*
 * Holds typed references to the views of the fragment_mine_footprint layout. inflate builds the
 * layout tree, adds it to the parent only when asked, and hands the root to bind. bind looks up
 * every child by id through find, and wraps the skeleton, empty and error includes in their own
 * bindings. Any id missing from the tree stops binding with a NullPointerException naming that id,
 * so the layout and this class must change together.
 */
package com.obsato.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsato.mine.R;
import com.obsato.widget.databinding.WidgetNetworkErrorLayoutBinding;

/**
 * Binding for one footprint page. Written by hand because its error state includes the widget
 * module's layout, whose binding lives in com.obsato.widget.databinding.
 */
public final class FragmentMineFootprintBinding implements ViewBinding {

   /**
    * Comes from the view passed to bind, cast to ConstraintLayout, so a layout with another root
    * class fails with ClassCastException inside bind.
    */
   private final ConstraintLayout rootView;
   public final SwipeRefreshLayout refresh;
   public final RecyclerView rvList;
   /**
    * Bindings of included layouts. Each is built by that layout's own bind, called on the view
    * found under the include id here, so its fields are children of that included root.
    */
   public final MineFootprintListSkeletonBinding skeletonLayout;
   public final ItemCollectEmptyBinding emptyLayout;
   public final WidgetNetworkErrorLayoutBinding errorLayout;
   public final View bottomView;
   public final LinearLayout bottomLay;
   public final CheckBox checkAll;
   public final TextView tvAllCheck;
   public final Button btnDeleted;

   private FragmentMineFootprintBinding(ConstraintLayout rootView, SwipeRefreshLayout refresh,
         RecyclerView rvList, MineFootprintListSkeletonBinding skeletonLayout,
         ItemCollectEmptyBinding emptyLayout, WidgetNetworkErrorLayoutBinding errorLayout,
         View bottomView, LinearLayout bottomLay, CheckBox checkAll, TextView tvAllCheck,
         Button btnDeleted) {
      this.rootView = rootView;
      this.refresh = refresh;
      this.rvList = rvList;
      this.skeletonLayout = skeletonLayout;
      this.emptyLayout = emptyLayout;
      this.errorLayout = errorLayout;
      this.bottomView = bottomView;
      this.bottomLay = bottomLay;
      this.checkAll = checkAll;
      this.tvAllCheck = tvAllCheck;
      this.btnDeleted = btnDeleted;
   }

   @Override
   public ConstraintLayout getRoot() {
      return rootView;
   }

   public static FragmentMineFootprintBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static FragmentMineFootprintBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating with attach false still lets the inflater take layout params from parent.
      // Attaching is done by addView afterwards, so bind always receives the layout root and not
      // the parent; attachToParent true with a null parent throws there.
      View root = inflater.inflate(R.layout.fragment_mine_footprint, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Shared lookup for bind. T is inferred from the constructor parameter being filled, so a view
    * of another class under an id shows up as a ClassCastException at that argument, while a
    * missing id throws NullPointerException with the given name.
    */
   private static <T extends View> T find(View rootView, int id, String name) {
      T view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) throw new NullPointerException("Missing required view with ID: " + name);
      return view;
   }

   /**
    * Arguments are evaluated left to right, so when several ids are missing, the first one in this
    * order is the one reported.
    */
   public static FragmentMineFootprintBinding bind(View rootView) {
      return new FragmentMineFootprintBinding((ConstraintLayout) rootView,
            find(rootView, R.id.refresh, "refresh"),
            find(rootView, R.id.rv_list, "rv_list"),
            MineFootprintListSkeletonBinding.bind(find(rootView, R.id.skeleton_layout, "skeleton_layout")),
            ItemCollectEmptyBinding.bind(find(rootView, R.id.empty_layout, "empty_layout")),
            WidgetNetworkErrorLayoutBinding.bind(find(rootView, R.id.error_layout, "error_layout")),
            find(rootView, R.id.bottom_view, "bottom_view"),
            find(rootView, R.id.bottom_lay, "bottom_lay"),
            find(rootView, R.id.check_all, "check_all"),
            find(rootView, R.id.tv_all_check, "tv_all_check"),
            find(rootView, R.id.btn_deleted, "btn_deleted"));
   }
}
