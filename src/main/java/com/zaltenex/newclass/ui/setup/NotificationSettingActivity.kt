/*
 * Lets the user manage the school reminder, discount notices and call authorization, keeping each
 * setting in PrefStore or CallAuthStore. onCreate fills the widgets from stored values before any
 * listener is attached. It then attaches a presenter that, for a logged-in user, fetches the
 * server authorization state into showCallAuthState. Toggling the reminder posts a delayed message
 * to RestartAlarmHandler, which calls back into showAlarmTimeNotice or cancelAlarmNotice. Those
 * methods check the reminderEnabled flag that the listener set just before. An authorization click
 * saves the state locally, stores an expiry date and enqueues an upload worker.
 */
package com.zaltenex.newclass.ui.setup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import com.velrono.data.DataApiFactory
import com.velrono.data.server.user.CallAuthStateRes
import com.zaltenex.newclass.R
import com.zaltenex.newclass.base.AppBasePermissionActivity
import com.zaltenex.newclass.binding.NotificationSettingBinding
import com.zaltenex.newclass.storage.PrefStore
import com.zaltenex.newclass.utils.AlarmUtils
import com.zaltenex.newclass.utils.UserHelper
import com.zaltenex.newclass.widget.SetSchoolRemindTimeDialog
import com.zaltenex.newclass.workers.UpdateCallAuthWorker
import com.lorlanex.android.account.auth.CallAuthStore
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.platform.utils.WeakHandler
import com.yy.android.educommon.log.Logger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class NotificationSettingActivity : AppBasePermissionActivity(), View.OnClickListener,
	HomeworkContract.HomeworkView {
	private lateinit var binding: NotificationSettingBinding

	/**
	 * Created lazily by the first reminder toggle and stays null until then.
	 */
	private var alarmHandler: RestartAlarmHandler? = null
	/**
	 * Set inversely to the reminder switch: checking it stores false and unchecking it stores
	 * true. scheduleAlarm acts only while this is false and cancelAlarmNotice only while it is
	 * true, so each delayed message runs just the path that matches the latest toggle.
	 */
	private var reminderEnabled = false
	/**
	 * Read only by refreshSchoolSetup. While it is false, the reminder switch is forced off and
	 * its group is hidden.
	 */
	private var schoolRemindEnabled = false
	private lateinit var callAuthPresenter: HomeworkContract.HomeworkPresenterContract<HomeworkContract.HomeworkView>

	/**
	 * Keeps the switch state and its description text in step. It is used both for the stored
	 * value at startup and after each user toggle.
	 */
	private fun updateDiscountNotice(isOpen: Boolean) {
		if (isOpen) {
			binding.switchDiscountNotice.isChecked = true
			binding.tvDiscountNoticeDesc.text =
				resources.getString(R.string.open_discount_notice_reminded)
		} else {
			binding.switchDiscountNotice.isChecked = false
			binding.tvDiscountNoticeDesc.text =
				resources.getString(R.string.close_discount_notice_reminded)
		}
	}

	/**
	 * A callAuthState of 1 turns the switch on and shows callAuthValidity, read as epoch
	 * milliseconds, as the expiry date. If the state is 1 but there is no validity, the
	 * description keeps its previous text. Any other state, or null data, turns the switch off and
	 * clears the text without touching CallAuthStore.
	 */
	override fun showCallAuthState(res: CallAuthStateRes) {
		val data = res.data
		// 1：已授权
		if (data != null && data.callAuthState == 1) {
			binding.switchCommunicationAuthorization.isChecked = true
			res.data!!.callAuthValidity?.let {
				binding.tvCommunicationAuthorizationDesc.text = getString(
					R.string.communication_authorization_desc,
					SimpleDateFormat("yyyy年MM月dd日").format(Date(it.toLong()))
				)
			}
		} else {
			binding.switchCommunicationAuthorization.isChecked = false
			binding.tvCommunicationAuthorizationDesc.text = null
		}
	}

	override fun showError(throwable: Throwable) {
		Logger.e(this@NotificationSettingActivity, "onGetCallAuthStateFailure: ", throwable)
	}

	override fun onClick(v: View?) {
		// The time picker opens only while the reminder switch is on; otherwise a toast asks the
		// user to turn it on first.
		if (v?.id == R.id.private_school_setup_notice_time_layout) {
			if (!binding.privateSchoolSetupButton.isChecked) {
				ToastUtil.showPlainMessage(this@NotificationSettingActivity,
					this@NotificationSettingActivity.getString(R.string.message_set_notify_time))
			} else {
				SetSchoolRemindTimeDialog(this@NotificationSettingActivity).show()
			}
		}
	}

	private fun initListener() {
		binding.privateSchoolSetupNoticeTimeLayout.setOnClickListener(this)
		binding.privateSchoolSetupButton.setOnCheckedChangeListener(object :
			CompoundButton.OnCheckedChangeListener {
			override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
				if (null == alarmHandler) {
					alarmHandler = RestartAlarmHandler(this@NotificationSettingActivity)
				}

				// Both branches save the choice at once but defer the alarm work by 1000 ms
				// through the handler.
				if (isChecked) {
					reminderEnabled = false
					PrefStore.getInstance().setSchoolRemindType(true)
					alarmHandler?.sendSignalMessageDelayed(
						alarmHandler?.obtainMessage(MSG_ENABLE),
						1000L
					)
				} else {
					reminderEnabled = true
					PrefStore.getInstance().setSchoolRemindType(false)
					alarmHandler?.sendSignalMessageDelayed(
						alarmHandler?.obtainMessage(MSG_DISABLE),
						1000L
					)
				}
			}
		})

		binding.switchDiscountNotice.setOnCheckedChangeListener(object :
			CompoundButton.OnCheckedChangeListener {
			override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
				PrefStore.getInstance().setDiscountNotice(isChecked)
				updateDiscountNotice(isChecked)
			}
		})

		// A click listener rather than a checked-change listener, so the programmatic isChecked
		// writes in showCallAuthState and refreshCommunicationAuth never save or upload. The
		// isChecked read here is already the toggled value.
		binding.switchCommunicationAuthorization.setOnClickListener(object :
			View.OnClickListener {
			override fun onClick(v: View) {
				val switchCheck = binding.switchCommunicationAuthorization
				val check = switchCheck.isChecked

				// 1：授权，2：取消授权
				CallAuthStore.saveAuthState(
					this@NotificationSettingActivity,
					if (check) 1 else 2
				)

				// The local states 1 and 2 map to 1 and 0 for UpdateCallAuthWorker. The expiry
				// written here is the same PrefStore value that refreshCommunicationAuth shows on
				// later visits.
				if (check) {
					binding.tvCommunicationAuthorizationDesc.text = null
					val c = Calendar.getInstance()
					// 授权时间增加三年
					c.add(Calendar.YEAR, 3)
					PrefStore.getInstance()
						.setCommunicationAuthorizationTime(c.timeInMillis)
					val df = SimpleDateFormat("yyyy年MM月dd日")
					binding.tvCommunicationAuthorizationDesc.text = getString(
						R.string.communication_authorization_desc, df.format(c.time)
					)
					// 上传授权信息
					UpdateCallAuthWorker
						.enqueue(applicationContext, 1)
				} else {
					binding.tvCommunicationAuthorizationDesc.text = null
					ToastUtil.showPlainMessage(
						v.context,
						"取消授权成功，将在次日生效哦"
					)
					// 上传取消授权信息
					UpdateCallAuthWorker
						.enqueue(applicationContext, 0)
				}
			}
		})
	}

	/**
	 * Cancels first and then sets, so a new time replaces the earlier alarm instead of adding a
	 * second one. Nothing happens while reminderEnabled is true.
	 */
	private fun scheduleAlarm(hour: Int, minute: Int) {
		if (!reminderEnabled) {
			AlarmUtils.cancelAlarm(this)
			AlarmUtils.setAlarm(this, hour, minute)
		}
	}

	/**
	 * Applies a picked time. For example, 7 and 5 are shown in the toast as 07:05; then the alarm
	 * is rescheduled, the time is saved and the label is rebuilt from the stored value.
	 */
	fun saveRemindTime(hour: Int, minute: Int) {
		ToastUtil.showPlainMessage(
			this, this.getString(
				R.string.set_alarm_notice_text,
				String.format("%02d", hour),
				String.format("%02d", minute)
			)
		)
		scheduleAlarm(hour, minute)
		PrefStore.getInstance().setPrivateSchoolRemindTime(hour, minute)
		binding.privateSchoolSetupNoticeSelectTime.text = getString(
			R.string.set_alarm_time_notice_text, getRemindTimeText()
		)
	}

	/**
	 * Runs before initListener in onCreate, so the isChecked writes here trigger no listener. The
	 * reminder group is visible only when schoolRemindEnabled is true and the user is logged in.
	 */
	private fun refreshSchoolSetup() {
		updateDiscountNotice(PrefStore.getInstance().isDiscountNotice)
		if (schoolRemindEnabled) {
			binding.privateSchoolSetupButton.isChecked =
				PrefStore.getInstance().isSchoolRemindType
			if (UserHelper.isLoggedIn()) {
				binding.groupPrivateSchool.visibility = View.VISIBLE
				binding.privateSchoolSetupNoticeSelectTime.text = getResources()
					.getString(R.string.set_alarm_time_notice_text, getRemindTimeText())
			} else {
				binding.groupPrivateSchool.visibility = View.GONE
			}
		} else {
			binding.privateSchoolSetupButton.isChecked = false
			binding.groupPrivateSchool.visibility = View.GONE
		}

		refreshCommunicationAuth()
	}

	/**
	 * Builds the label from the stored H:M text. An empty value, or one that does not split into
	 * exactly two parts, gives 8:00. Only the minutes are padded, so "7:5" becomes 7:05. A
	 * non-numeric part throws NumberFormatException.
	 */
	private fun getRemindTimeText(): String {
		val schoolRemindTime = PrefStore.getInstance().privateSchoolRemindTime
		var remindHour = "8"
		var remindMinutes = "00"
		if (!TextUtils.isEmpty(schoolRemindTime)) {
			val splitRemindTime = schoolRemindTime.split(":").toTypedArray()
			if (splitRemindTime.size == 2) {
				remindHour = splitRemindTime[0]
				remindMinutes = String.format("%02d", splitRemindTime[1].toInt())
			}
		}
		return "$remindHour:$remindMinutes"
	}

	/**
	 * Parses the stored time the same way, but into ints, falling back to 8:00. It schedules the
	 * alarm and then shows a toast with both parts padded.
	 */
	private fun showAlarmTimeNotice() {
		val schoolRemindTime = PrefStore.getInstance().privateSchoolRemindTime
		var remindHour = 8
		var remindMinute = 0
		if (TextUtils.isEmpty(schoolRemindTime)) {
			scheduleAlarm(remindHour, remindMinute)
		} else {
			val splitRemindTime = schoolRemindTime.split(":").toTypedArray()
			if (splitRemindTime.size == 2) {
				remindHour = splitRemindTime[0].toInt()
				remindMinute = splitRemindTime[1].toInt()
			}
			scheduleAlarm(remindHour, remindMinute)
		}
		// 设置收课提醒时间提示
		ToastUtil.showPlainMessage(
			this,
			getString(
				R.string.set_alarm_notice_text,
				String.format("%02d", remindHour),
				String.format("%02d", remindMinute)
			)
		)
	}

	/**
	 * Only a stored state of 1 changes the widgets; any other value leaves the switch and the text
	 * as they are. A missing expiry (0) is replaced with the current time plus three years and
	 * saved, so later visits show the same date.
	 */
	private fun refreshCommunicationAuth() {
		// 刷新通信授权
		val auth = CallAuthStore.getCallAuthState(this)
		if (auth == 1) {
			binding.switchCommunicationAuthorization.isChecked = true
			val df = SimpleDateFormat("yyyy年MM月dd日")
			var timeForAuthorization =
				PrefStore.getInstance().communicationAuthorizationTime
			if (timeForAuthorization == 0L) {
				val c = Calendar.getInstance()
				// 授权时间增加三年
				c.add(Calendar.YEAR, 3)
				timeForAuthorization = c.timeInMillis
				PrefStore.getInstance()
					.setCommunicationAuthorizationTime(timeForAuthorization)
			}
			binding.tvCommunicationAuthorizationDesc.text = getString(
				R.string.communication_authorization_desc, df.format(timeForAuthorization)
			)
		}
	}

	/**
	 * Runs only after the reminder switch was turned off, and shows the toast only in that case.
	 */
	private fun cancelAlarmNotice() {
		if (reminderEnabled) {
			AlarmUtils.cancelAlarm(this)
			ToastUtil.showPlainMessage(
				this,
				resources.getString(R.string.cancel_alarm_notice_text)
			)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = NotificationSettingBinding.inflate(layoutInflater)
		setContentView(binding.root)

		refreshSchoolSetup()
		initListener()

		//刷新接打设置
		callAuthPresenter = HomeworkPresenter<HomeworkContract.HomeworkView>(
			DataApiFactory.getInstance().otherjApi
		)
		// Attached before the load so the server answer can reach this view. It is detached in
		// onDestroy before super runs.
		callAuthPresenter.onAttach(this)
		// Local state is shown first. For a logged-in user the server answer may then override the
		// switch in showCallAuthState.
		if (UserHelper.isLoggedIn()) {
			callAuthPresenter.loadCallAuthState(UserHelper.getAuthorization())
		}
	}

	override fun onDestroy() {
		callAuthPresenter.onDetach()
		super.onDestroy()
	}

	/**
	 * Holds the context through WeakHandler and ignores messages unless that context is this
	 * activity. MSG_ENABLE schedules the alarm; any other message, including null, cancels it.
	 */
	private class RestartAlarmHandler(context: Context?) :
		WeakHandler<Context?>(context) {
		override fun handleMessage(context: Context?, msg: Message?) {
			if (null != context && context is NotificationSettingActivity) {
				if (null != msg && msg.what == MSG_ENABLE) {
					context.showAlarmTimeNotice()
				} else {
					context.cancelAlarmNotice()
				}
			}
		}
	}

	companion object {
		const val MSG_ENABLE = 1
		const val MSG_DISABLE = 0

		@JvmStatic
		fun launch(context: Context) {
			context.startActivity(Intent(context, NotificationSettingActivity::class.java))
		}

	}
}
