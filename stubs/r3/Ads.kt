/*
 * Stand-in for Google Mobile Ads' request, errors and full-screen callback (ad service).
 */
package r3

class AdRequest {
    class Builder {
        fun c() = AdRequest()
    }
}

class a_2(val message: String)

class j_2(val message: String)

abstract class i_2 {
    open fun e() {}
    open fun c(adError: a_2) {}
    open fun b() {}
}
