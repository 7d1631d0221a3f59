/*
 * Stand-in for the host server: a query whose result is rows of the selected fields, or one row
 * with the count of matching items.
 */
package com.ibm.team.repository.common.query;

import com.ibm.team.repository.common.query.ast.IField;
import com.ibm.team.repository.common.query.ast.ItemQueryModel;

public interface IDataQuery extends IQuery {

    IFactory FACTORY = model -> new Query(model);

    IDataQuery select(IField field);

    /** The selectable count of the matching items. */
    IField count();

    IDataQuery distinct();

    interface IFactory {
        IDataQuery newInstance(ItemQueryModel model);
    }
}
