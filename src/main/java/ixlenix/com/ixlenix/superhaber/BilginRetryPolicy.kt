package ixlenix.com.ixlenix.superhaber

import com.android.volley.DefaultRetryPolicy
import com.android.volley.RetryPolicy
import com.android.volley.VolleyError

/**
 * Volley's default retries (one retry, 2.5 s timeout); for a request with tryForever, no end:
 * every failure waits a second and tries again.
 */
class BilginRetryPolicy(val request: BilginJsonObjectRequest) : RetryPolicy {

    private val varsayılan = DefaultRetryPolicy()
    private var denemeSayısı = 0

    override fun getCurrentTimeout(): Int = varsayılan.currentTimeout

    override fun getCurrentRetryCount(): Int = denemeSayısı

    override fun retry(error: VolleyError) {
        denemeSayısı++
        if (!request.tryForever) {
            varsayılan.retry(error)
            return
        }
        Thread.sleep(1000)
    }
}
