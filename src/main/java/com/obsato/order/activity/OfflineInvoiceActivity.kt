/*
 * Shows a hotel phone number passed in the "phone" intent extra and lets the user dial it. A
 * missing or empty number closes the screen at once. Otherwise the toolbar gets a back button, the
 * number is shown after a label, and the button opens the phone dialer with the number filled in.
 */
package com.obsato.order.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.obsato.base.BaseActivity
import com.obsato.order.R
import com.obsato.order.databinding.ActivityOfflineInvoiceBinding
import com.obsato.design.R as DesignR
import com.obsato.widget.R as WidgetR

class OfflineInvoiceActivity : BaseActivity() {

    val binding: ActivityOfflineInvoiceBinding by lazy {
        ActivityOfflineInvoiceBinding.inflate(layoutInflater)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        val phoneString = intent.getStringExtra("phone")
        // Without a number there is nothing to show or dial, so the activity finishes before the
        // views are set up.
        if (phoneString.isNullOrEmpty()) {
            finish()
            return
        }
        binding.toolbar.run {
            title = ""
            setSupportActionBar(this)
            elevation = 0f
            setNavigationIcon(WidgetR.drawable.icon_back_black)
            setNavigationOnClickListener {
                finish()
            }
        }
        binding.tvPhone.run {
            // The text is cleared first so that the two appended parts make up the whole text. The
            // label gets the secondary gray color, the number gets the theme color, and both use
            // size 12.
            text = ""
            append("联系酒店：", ContextCompat.getColor(this@OfflineInvoiceActivity, DesignR.color.design_gray_secondary), 12, false)
                .append(phoneString, ContextCompat.getColor(this@OfflineInvoiceActivity, DesignR.color.design_theme), 12, false)
        }
        binding.btnPhone.setOnClickListener {
            // ACTION_DIAL with a tel: URI opens the dialer with the number filled in and does not
            // place the call, so no call permission is needed.
            startActivity(Intent(Intent.ACTION_DIAL, "tel:$phoneString".toUri()))
        }


    }


    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
