/*
 * Declares an empty class in the datasource package, with no members.
 */
package com.garbera.mq.data.datasource;

public class ReceiveAddressDB {
}
