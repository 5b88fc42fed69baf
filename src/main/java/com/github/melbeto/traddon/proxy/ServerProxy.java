/*
 * Server proxy that keeps every empty hook inherited from CommonProxy.
 */
package com.github.melbeto.traddon.proxy;

public class ServerProxy extends CommonProxy {
}
