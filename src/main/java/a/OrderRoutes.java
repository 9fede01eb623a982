package a;

import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;

public final class OrderRoutes {
  public static void register() {
      RouteMapKt.addRouteItem(new RouteItem("lingyou://online/invoice", "com.obsato.order.activity.OnlineInvoiceActivity", "", ""));
      RouteMapKt.addRouteItem(new RouteItem("lingyou://offline/invoice", "com.obsato.order.activity.OfflineInvoiceActivity", "", ""));
      RouteMapKt.addRouteItem(new RouteItem("lingyou://invoice/state", "com.obsato.order.activity.InvoiceStateActivity", "", ""));
      RouteMapKt.addRouteItem(new RouteItem("lingyou://hotelOrder/detail", "com.obsato.order.activity.HotelOrderDetailActivity", "", ""));
      RouteMapKt.addRouteItem(new RouteItem("lingyou://hotelOrder/cancel", "com.obsato.order.activity.HotelOrderCancelActivity", "", ""));
      RouteMapKt.addRouteItem(new RouteItem("lingyou://order/invoice", "com.obsato.order.activity.HotelInvoiceActivity", "", ""));
      // The search and home targets sit directly in com.obsato.order, not in its activity
      // subpackage, so their class-name strings differ in shape from the lines above.
      RouteMapKt.addRouteItem(new RouteItem("lingyou://order/search", "com.obsato.order.OrderSearchActivity", "", ""));
      RouteMapKt.addRouteItem(new RouteItem("lingyou://order/page", "com.obsato.order.OrderHomeActivity", "", ""));
  }
}
