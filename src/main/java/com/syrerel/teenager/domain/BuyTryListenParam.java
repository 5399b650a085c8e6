/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.syrerel.teenager.domain;

public class BuyTryListenParam {
}
