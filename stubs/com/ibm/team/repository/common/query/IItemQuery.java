/*
 * Stand-in for the host server: a query whose result is the handles of the matching items.
 */
package com.ibm.team.repository.common.query;

import com.ibm.team.repository.common.query.ast.ItemQueryModel;

public interface IItemQuery extends IQuery {

    IFactory FACTORY = model -> new Query(model);

    interface IFactory {
        IItemQuery newInstance(ItemQueryModel model);
    }
}
