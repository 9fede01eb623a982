package a;

import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;

public final class MineRoutes {
  public static void register() {
      RouteMapKt.addRouteItem(new RouteItem("lingyou://mine/setting", "com.obsato.mine.activity.SettingActivity", "", ""));
      // The hosts differ (mine, privacy, permission, account), but every target stays in the same
      // mine package, so the URI host does not tell which module owns a screen.
      RouteMapKt.addRouteItem(new RouteItem("lingyou://privacy/setting", "com.obsato.mine.activity.PrivacySettingActivity", "", ""));
      RouteMapKt.addRouteItem(new RouteItem("lingyou://mine/personal", "com.obsato.mine.activity.PersonalInfoActivity", "", ""));
      RouteMapKt.addRouteItem(new RouteItem("lingyou://permission/setting", "com.obsato.mine.activity.PermissionSetActivity", "", ""));
      RouteMapKt.addRouteItem(new RouteItem("lingyou://mine/feedback", "com.obsato.mine.activity.FeedbackActivity", "", ""));
      RouteMapKt.addRouteItem(new RouteItem("lingyou://mine/collect", "com.obsato.mine.activity.CollectHomeActivity", "", ""));
      RouteMapKt.addRouteItem(new RouteItem("lingyou://mine/headChoose", "com.obsato.mine.activity.ChooseHeadActivity", "", ""));
      RouteMapKt.addRouteItem(new RouteItem("lingyou://account/remove", "com.obsato.mine.activity.AccountRemoveActivity", "", ""));
      RouteMapKt.addRouteItem(new RouteItem("lingyou://mine/about", "com.obsato.mine.activity.AboutUsActivity", "", ""));
  }
}
