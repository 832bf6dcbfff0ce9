/*
 * Checked exception with no fields or message of its own.
 */
package cn.domob.ads;

class DataException extends Exception {
}
