/*
 * Declares TaskCache, an interface that defines no members.
 */
package com.cydarix.loveurmail.model.api.cache;

public interface TaskCache {
}
