/*
 * Builds an AlertDialog for a flight-service notice with two underlined text links, each of which
 * opens an in-app web page through TheRouter. The view is declared lazy, but the init block reads
 * it at once, so building an instance inflates the layout and wires both links. Callers show or
 * dismiss it through the public dialog field.
 */
package com.obsato.home.outer.dialog

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import com.obsato.home.R
import com.therouter.TheRouter

/*
 * 航司服务
 */
class FlightServiceDialog(private val context: Context) {
    @JvmField
    val dialog: AlertDialog = AlertDialog.Builder(context).create()

    /**
     * The decor view's root only supplies layout params for inflation; with attachToRoot false,
     * setView in init attaches the view.
     */
    val dialogView = lazy {
        LayoutInflater.from(context).inflate(
            R.layout.dialog_outer_flight_service,
            dialog.window?.decorView?.rootView as? ViewGroup,
            false,
        )
    }

    init {
        // Reading value here forces inflation, so the lazy view exists before any link is wired.
        dialog.setView(dialogView.value)
        // A transparent window background lets only the layout's own drawing show, and the window
        // spans the full width while its height follows the content.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        dialogView.value.findViewById<AppCompatTextView>(R.id.tv_look_service).apply {
            // Assignment leaves underline as the only paint flag rather than adding it to the
            // existing flags.
            paint.flags = Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener {
                // The title is passed empty, and navigation starts from the dialog's own context.
                TheRouter.build("lingyou://web/page")
                    .withString("title", "")
                    .withString(
                        "url",
                        "https://agreement.example/%23/pages/app/serviceAgreement",
                    )
                    .navigation(context)
            }
        }
        dialogView.value.findViewById<AppCompatTextView>(R.id.tv_look_privacy).apply {
            paint.flags = Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener {
                TheRouter.build("lingyou://web/page")
                    .withString("title", "")
                    .withString(
                        "url",
                        "https://agreement.example/%23/pages/app/privacyPolicy",
                    )
                    .navigation(context)
            }
        }

    }


}
