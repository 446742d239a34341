package io.wellazo.dal.jdbc;

import io.wellazo.core.page.Page;
import io.wellazo.core.page.Pagination;

import java.util.Arrays;
import java.util.List;

import javax.sql.DataSource;

import org.springframework.jdbc.core.RowMapper;

/**
 * Stand-in for the maker's framework (stubs/): Spring's JdbcTemplate with paged queries.
 */
public class JdbcTemplate extends org.springframework.jdbc.core.JdbcTemplate {

    public JdbcTemplate(DataSource dataSource) {
        super(dataSource);
    }

    /**
     * Counts the query's rows, then reads the asked page of them (the first page of 20 when
     * none is asked).
     */
    public <T> Pagination<T> findPage(String sql, Object[] args, Page page, RowMapper<T> rowMapper) {
        page = page == null ? new Page() : page;
        Integer totalRecord = queryForObject("SELECT COUNT(*) FROM (" + sql + ") page_rows", Integer.class, args);
        Object[] pageArgs = Arrays.copyOf(args, args.length + 2);
        pageArgs[args.length] = page.getPageSize();
        pageArgs[args.length + 1] = (page.getCurrentPage() - 1) * page.getPageSize();
        List<T> dataList = query(sql + " LIMIT ? OFFSET ?", rowMapper, pageArgs);

        Pagination<T> pagination = new Pagination<>();
        pagination.setDataList(dataList);
        pagination.setCurrentPage(page.getCurrentPage());
        pagination.setPageSize(page.getPageSize());
        pagination.setTotalRecord(totalRecord);
        pagination.setTotalPage((totalRecord + page.getPageSize() - 1) / page.getPageSize());
        return pagination;
    }
}
