package a;

import com.therouter.router.RouteItem;
import com.therouter.router.i_2;

public final class HotelRoutes {
  /**
   * Registers five hotel URIs. Targets are class-name strings, so a renamed activity breaks its
   * route silently.
   */
  public static void register() {
      i_2.a(new RouteItem("lingyou://hotel/list", "com.obsato.hotel.HotelSearchListActivity", "", ""));
      i_2.a(new RouteItem("lingyou://hotel/home", "com.obsato.hotel.HotelEntranceActivity", "", ""));
      i_2.a(new RouteItem("lingyou://hotel/detail", "com.obsato.hotel.HotelDetailActivity", "", ""));
      i_2.a(new RouteItem("lingyou://hotel/createOrder", "com.obsato.hotel.HotelCreateOrderActivity", "", ""));
      i_2.a(new RouteItem("lingyou://hotel/citySelection", "com.obsato.hotel.HotelCitySelectionActivity", "", ""));
  }
}
