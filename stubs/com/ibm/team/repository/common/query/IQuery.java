/*
 * Stand-in for the host server: a query over the items of a query model. Arguments are bound by
 * position, in the order they were created, when the query runs.
 */
package com.ibm.team.repository.common.query;

import com.ibm.team.repository.common.query.ast.IDateTimeInputArg;
import com.ibm.team.repository.common.query.ast.IField;
import com.ibm.team.repository.common.query.ast.IIntegerInputArg;
import com.ibm.team.repository.common.query.ast.IPredicate;
import com.ibm.team.repository.common.query.ast.IStringInputArg;
import com.ibm.team.repository.common.query.ast.IUUIDInputArg;

public interface IQuery {

    IStringInputArg newStringArg();

    IDateTimeInputArg newDateTimeArg();

    IIntegerInputArg newIntegerArg();

    IUUIDInputArg newUUIDArg();

    IQuery filter(IPredicate predicate);

    IQuery orderByAsc(IField field);

    IQuery orderByDsc(IField field);

    IQuery setResultLimit(int limit);
}
