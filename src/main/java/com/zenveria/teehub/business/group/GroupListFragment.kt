/*
 * Shows the locally stored groups as a Litho list, with disablePTR set to true. The rows are read
 * once from the database, and the section is built from that stored snapshot.
 */
package com.zenveria.teehub.business.group

import com.facebook.litho.sections.Section
import com.facebook.litho.sections.SectionContext
import com.zenveria.teehub.business.model.Group
import com.zenveria.teehub.business.model.GroupEntity
import com.zenveria.teehub.business.model.db.TeehubDatabase
import com.zenveria.teehub.common.fragment.BaseLithoListFragment
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GroupListFragment : BaseLithoListFragment<Group, GroupListViewModel>() {
    private var groupList: List<GroupEntity>? = null

    override var disablePTR: Boolean = true

    override fun onCreateLithoListView() {
        // allGroupList is a blocking Room query, so it runs on the IO scheduler and the result is
        // delivered on the main thread.
        Observable.create { emitter: ObservableEmitter<List<GroupEntity>> ->
            emitter.onNext(TeehubDatabase.getDatabase().groupDao.allGroupList())
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                groupList = it
                // The base list setup waits until groupList is filled, so a section created
                // afterwards gets the loaded rows rather than null.
                super.onCreateLithoListView()
            }.apply { compositeDisposable.add(this) }
    }

    override fun onCreateSection(c: SectionContext): Section {
        return GroupListSection.create(c).groupList(groupList).build()
    }
}
