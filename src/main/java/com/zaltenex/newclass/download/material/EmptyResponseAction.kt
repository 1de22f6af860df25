/*
 * Emits one default-constructed study-method response and then completes, so refresh still runs
 * its chain when study methods aren't requested.
 */
package com.zaltenex.newclass.download.material

import com.velrono.data.server.cspro.response.CSProStudyMethodRes
import com.velrono.data.server.sc.reponse.SCBaseResponseRes
import rx.Emitter
import rx.functions.Action1

internal object EmptyResponseAction : Action1<Emitter<SCBaseResponseRes<List<CSProStudyMethodRes>>>> {
    override fun call(emitter: Emitter<SCBaseResponseRes<List<CSProStudyMethodRes>>>) {
        emitter.onNext(SCBaseResponseRes())
        emitter.onCompleted()
    }
}
