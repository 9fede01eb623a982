/*
 * Base route interceptor that carries a per-instance extras Bundle; subclasses decide whether they
 * handle a navigation request.
 */
package app.route.base;

import android.content.Context;
import android.os.Bundle;

import com.therouter.router.Navigator;
import com.therouter.router.action.interceptor.ActionInterceptor;

public abstract class RouteHandler extends ActionInterceptor {
  public Bundle extras = new Bundle();

  public abstract boolean handle(Context context, Navigator request);
}
