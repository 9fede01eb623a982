package app.route.base;

import android.content.Context;
import android.os.Bundle;

import com.therouter.router.c_2;

/**
 * Each handler instance starts with its own empty Bundle for extras.
 */
public abstract class RouteHandler {
  public Bundle extras = new Bundle();

  public abstract void handle(Context context, c_2 request);
}
