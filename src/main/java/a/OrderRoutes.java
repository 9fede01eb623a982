package a;

import com.therouter.router.RouteItem;
import com.therouter.router.i_2;

public final class OrderRoutes {
  /**
   * Registers eight URIs. Hotel order detail and cancel live here, not in HotelRoutes, and class
   * names are strings, so renames compile but break routing.
   */
  public static void register() {
      i_2.a(new RouteItem("lingyou://online/invoice", "com.obsato.order.activity.OnlineInvoiceActivity", "", ""));
      i_2.a(new RouteItem("lingyou://offline/invoice", "com.obsato.order.activity.OfflineInvoiceActivity", "", ""));
      i_2.a(new RouteItem("lingyou://invoice/state", "com.obsato.order.activity.InvoiceStateActivity", "", ""));
      i_2.a(new RouteItem("lingyou://hotelOrder/detail", "com.obsato.order.activity.HotelOrderDetailActivity", "", ""));
      i_2.a(new RouteItem("lingyou://hotelOrder/cancel", "com.obsato.order.activity.HotelOrderCancelActivity", "", ""));
      i_2.a(new RouteItem("lingyou://order/invoice", "com.obsato.order.activity.HotelInvoiceActivity", "", ""));
      i_2.a(new RouteItem("lingyou://order/search", "com.obsato.order.OrderSearchActivity", "", ""));
      i_2.a(new RouteItem("lingyou://order/page", "com.obsato.order.OrderHomeActivity", "", ""));
  }
}
