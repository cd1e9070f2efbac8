/* Stand-in for MVPArms (JessYan) com.jess.arms.integration.IRepositoryManager: only the members LUM calls. */
package com.jess.arms.integration;

public interface IRepositoryManager {

    <T> T obtainRetrofitService(Class<T> service);
}
