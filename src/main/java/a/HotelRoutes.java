package a;

import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;

public final class HotelRoutes {
  /**
   * Registers five hotel URIs. Targets are class-name strings, so a renamed activity breaks its
   * route silently.
   */
  public static void register() {
      RouteMapKt.addRouteItem(new RouteItem("lingyou://hotel/list", "com.obsato.hotel.HotelSearchListActivity", "", ""));
      RouteMapKt.addRouteItem(new RouteItem("lingyou://hotel/home", "com.obsato.hotel.HotelEntranceActivity", "", ""));
      RouteMapKt.addRouteItem(new RouteItem("lingyou://hotel/detail", "com.obsato.hotel.HotelDetailActivity", "", ""));
      RouteMapKt.addRouteItem(new RouteItem("lingyou://hotel/createOrder", "com.obsato.hotel.HotelCreateOrderActivity", "", ""));
      RouteMapKt.addRouteItem(new RouteItem("lingyou://hotel/citySelection", "com.obsato.hotel.HotelCitySelectionActivity", "", ""));
  }
}
