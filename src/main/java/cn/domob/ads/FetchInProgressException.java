/*
 * A checked exception with no fields or message; only its type carries meaning.
 */
package cn.domob.ads;

class FetchInProgressException extends Exception {
}
