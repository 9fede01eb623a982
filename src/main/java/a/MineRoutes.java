package a;

import com.therouter.router.RouteItem;
import com.therouter.router.i_2;

public final class MineRoutes {
  /**
   * Registers nine URIs. Not all start with "mine/": the privacy, permission and account paths
   * also map into this activity package.
   */
  public static void register() {
      i_2.a(new RouteItem("lingyou://mine/setting", "com.obsato.mine.activity.SettingActivity", "", ""));
      i_2.a(new RouteItem("lingyou://privacy/setting", "com.obsato.mine.activity.PrivacySettingActivity", "", ""));
      i_2.a(new RouteItem("lingyou://mine/personal", "com.obsato.mine.activity.PersonalInfoActivity", "", ""));
      i_2.a(new RouteItem("lingyou://permission/setting", "com.obsato.mine.activity.PermissionSetActivity", "", ""));
      i_2.a(new RouteItem("lingyou://mine/feedback", "com.obsato.mine.activity.FeedbackActivity", "", ""));
      i_2.a(new RouteItem("lingyou://mine/collect", "com.obsato.mine.activity.CollectHomeActivity", "", ""));
      i_2.a(new RouteItem("lingyou://mine/headChoose", "com.obsato.mine.activity.ChooseHeadActivity", "", ""));
      i_2.a(new RouteItem("lingyou://account/remove", "com.obsato.mine.activity.AccountRemoveActivity", "", ""));
      i_2.a(new RouteItem("lingyou://mine/about", "com.obsato.mine.activity.AboutUsActivity", "", ""));
  }
}
