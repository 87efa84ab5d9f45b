/*
 * Builds a dialog on BaseDialogFragment whose content depends on pro status: pro users get the
 * auth button with a Roboto Medium label, everyone else gets only an upgrade button. The auth
 * button fires the host's onConfirm callback, upgrade dismisses and opens the upgrade screen, and
 * close just dismisses. Once the view exists, the base dialog's titles, content padding and bottom
 * bar are cleared so only this layout shows.
 */
package com.zenveria.teehub.google.photo

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.zenveria.teehub.common.ProVersionManager
import com.zenveria.teehub.common.fragment.BaseDialogFragment
import com.zenveria.teehub.databinding.LayoutGoogleAuthBinding
import com.zenveria.teehub.pro.UpgradeToProActivity

class GooglePhotoFragment : BaseDialogFragment() {

    override fun onCreateContentView(root: FrameLayout?): View {
        val binding = LayoutGoogleAuthBinding.inflate(LayoutInflater.from(context))
        if (ProVersionManager.isProVersion) {
            binding.btnUpgradeToPro.visibility = View.GONE
            binding.btnAuth.visibility = View.VISIBLE
            context?.assets?.let {
                val typeFace = Typeface.createFromAsset(it, "fonts/Roboto-Medium.ttf")
                typeFace?.let {
                    binding.tvSignInGoogle.typeface = it
                }
            }
        } else {
            binding.btnUpgradeToPro.visibility = View.VISIBLE
            binding.btnAuth.visibility = View.GONE
        }
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        binding.btnAuth.setOnClickListener {
            onConfirm?.invoke()
        }
        binding.btnUpgradeToPro.setOnClickListener {
            dismiss()
            UpgradeToProActivity.show()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the base onViewCreated so these resets override what it set up.
        confirmTitle = null
        cancelTitle = null
        viewBinding?.run {
            flContentContainer?.setPadding(0, 0, 0, 0)
            llBottomContainer?.visibility = View.GONE
        }
    }
}
