/*
 * Asks to confirm deleting a download. Its content is one radio button, and confirming passes that
 * button's checked state to onDeleteConfirm, if set. onConfirmed reads the button built in
 * onCreateContentView, so the view must be created first.
 */
package com.zenveria.teehub.common.download

import android.content.res.ColorStateList
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import com.zenveria.teehub.R
import com.zenveria.teehub.common.fragment.BaseDialogFragment
import com.zenveria.teehub.common.util.ResourceUtil

class DeleteDownloadDialogFragment : BaseDialogFragment() {

	lateinit var deleteFileButton: RadioButton

	var onDeleteConfirm: ((Boolean) -> Unit)? = null

	override var title: String? = ResourceUtil.getString(R.string.command_delete)

	override fun onCreateContentView(root: FrameLayout?): View {
		deleteFileButton = object : RadioButton(context) {
			// A stock RadioButton won't uncheck on tap; flipping the state lets it act as an
			// on/off toggle.
			override fun toggle() {
				setChecked(!isChecked())
			}
		}
		deleteFileButton.apply {
			text = context.getString(R.string.command_delete_file)
			setTextColor(ResourceUtil.getColor(R.color.textBlack))
			textSize = 16f
			buttonTintList = ColorStateList.valueOf(ResourceUtil.getColor(R.color.textBlack))
		}
		return deleteFileButton
	}

	override fun onConfirmed() {
		onDeleteConfirm?.invoke(deleteFileButton.isChecked)
	}
}
