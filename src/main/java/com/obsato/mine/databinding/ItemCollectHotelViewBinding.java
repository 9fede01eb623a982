/*
 * Holds typed references to the sixteen views of the item_collect_hotel_view row: the root plus
 * fifteen children. bind finds each child by id through find and passes all of them to the public
 * constructor. inflate creates the tree, adds it to the parent only when asked, then binds it.
 * Because the constructor and fields are public, a binding can also be assembled from views chosen
 * elsewhere, in which case no lookup or check runs at all.
 */
package com.obsato.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.obsato.mine.R;
import com.obsato.widget.ColorfulTextView;
import com.obsato.widget.IconGroupView;
import com.obsato.widget.SafeHorizontalRecyclerView;

/**
 * Binding for one collected/browsed hotel row. HotelItemDelegate builds it field by field; the
 * swipe container and the area separator are looked up there for presence only.
 */
public final class ItemCollectHotelViewBinding implements ViewBinding {

   /**
    * Public and final; whatever the constructor received is what getRoot returns, and bind always
    * fills it with the view it was given, cast to ConstraintLayout.
    */
   public final ConstraintLayout rootView;
   public final RelativeLayout chooseLayout;
   public final ConstraintLayout contentLay;
   public final AppCompatImageView ivChoose;
   public final ShapeableImageView ivHotel;
   public final IconGroupView ivStar;
   public final View leftView;
   public final ConstraintLayout rightMenu;
   public final View rightView;
   public final SafeHorizontalRecyclerView rvLabel;
   public final View secondView;
   public final AppCompatTextView tvAddress;
   public final AppCompatTextView tvArea;
   public final ColorfulTextView tvHotelName;
   public final ColorfulTextView tvPrice;
   public final ColorfulTextView tvScore;

   /**
    * No argument is checked here, so a binding built directly may hold nulls that bind would have
    * rejected with a NullPointerException.
    */
   public ItemCollectHotelViewBinding(ConstraintLayout rootView, RelativeLayout chooseLayout,
         ConstraintLayout contentLay, AppCompatImageView ivChoose, ShapeableImageView ivHotel,
         IconGroupView ivStar, View leftView, ConstraintLayout rightMenu, View rightView,
         SafeHorizontalRecyclerView rvLabel, View secondView, AppCompatTextView tvAddress,
         AppCompatTextView tvArea, ColorfulTextView tvHotelName, ColorfulTextView tvPrice,
         ColorfulTextView tvScore) {
      this.rootView = rootView;
      this.chooseLayout = chooseLayout;
      this.contentLay = contentLay;
      this.ivChoose = ivChoose;
      this.ivHotel = ivHotel;
      this.ivStar = ivStar;
      this.leftView = leftView;
      this.rightMenu = rightMenu;
      this.rightView = rightView;
      this.rvLabel = rvLabel;
      this.secondView = secondView;
      this.tvAddress = tvAddress;
      this.tvArea = tvArea;
      this.tvHotelName = tvHotelName;
      this.tvPrice = tvPrice;
      this.tvScore = tvScore;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }

   public static ItemCollectHotelViewBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ItemCollectHotelViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The parent only supplies layout params here; adding is done separately below so bind
      // receives the row root, and attaching with a null parent throws in addView.
      View root = inflater.inflate(R.layout.item_collect_hotel_view, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * The result type follows the constructor slot being filled, so the wrong view class under an
    * id fails as a cast at that slot, and an absent id fails with its name.
    */
   private static <T extends View> T find(View rootView, int id, String name) {
      T view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) throw new NullPointerException("Missing required view with ID: " + name);
      return view;
   }

   /**
    * Lookups run in argument order, from choose_layout to tv_score, so with several ids missing,
    * the earliest one in this list is named in the exception.
    */
   public static ItemCollectHotelViewBinding bind(View rootView) {
      return new ItemCollectHotelViewBinding((ConstraintLayout) rootView,
            find(rootView, R.id.choose_layout, "choose_layout"),
            find(rootView, R.id.content_lay, "content_lay"),
            find(rootView, R.id.iv_choose, "iv_choose"),
            find(rootView, R.id.iv_hotel, "iv_hotel"),
            find(rootView, R.id.iv_star, "iv_star"),
            find(rootView, R.id.left_view, "left_view"),
            find(rootView, R.id.right_menu, "right_menu"),
            find(rootView, R.id.right_view, "right_view"),
            find(rootView, R.id.rv_label, "rv_label"),
            find(rootView, R.id.second_view, "second_view"),
            find(rootView, R.id.tv_address, "tv_address"),
            find(rootView, R.id.tv_area, "tv_area"),
            find(rootView, R.id.tv_hotel_name, "tv_hotel_name"),
            find(rootView, R.id.tv_price, "tv_price"),
            find(rootView, R.id.tv_score, "tv_score"));
   }
}
