/*
 * Hosts the order home screen: the layout is drawn edge to edge, window insets on the main view go
 * to WindowInsetsListener, and OrderHomeFragment is added into its container on a fresh start.
 */
package com.obsato.order

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import com.obsato.base.BaseActivity
import com.obsato.hotel.WindowInsetsListener
import com.obsato.order.databinding.ActivityOrderHomeBinding
import com.obsato.order.fragment.OrderHomeFragment

class OrderHomeActivity : BaseActivity() {
    private val binding: ActivityOrderHomeBinding by lazy {
        ActivityOrderHomeBinding.inflate(layoutInflater)
    }

    companion object {
        const val INITIAL_MODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById(R.id.main),
            WindowInsetsListener(7)
        )

        // The fragment is added only when there is no saved state, because on recreation the
        // fragment manager restores the fragment already there; adding it again would stack a
        // second copy in the same container.
        if (savedInstanceState == null) {
        val fragment = OrderHomeFragment()
        supportFragmentManager
            .beginTransaction()
            .add(
                R.id.order_home_fragment,
                fragment
            )
            .commit()
        }

    }

}
