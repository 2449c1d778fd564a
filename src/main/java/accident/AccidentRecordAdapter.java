package accident;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.t3.adriver.R;
import com.briletia.lib.data.entity.ReportAccidentEntity;

import java.util.ArrayList;
import java.util.List;

import common.PageHelper;

/**
 * One row per accident report (plate, type, time, place); its pages come through the list's
 * PageHelper.
 */
public class AccidentRecordAdapter extends BaseQuickAdapter<ReportAccidentEntity, BaseViewHolder> {

    public PageHelper pageHelper;

    public AccidentRecordAdapter() {
        super(R.layout.item_accident_record, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportAccidentEntity item) {
        helper.setText(R.id.tv_plate_num, item.getPlateNum())
                .setText(R.id.tv_accident_type, item.getAccidentTypeName())
                .setText(R.id.tv_accident_time, item.getAccidentTime())
                .setText(R.id.tv_accident_address, item.getAccidentAddress());
    }

    /** The first page: replaces the rows. */
    public void refresh(List<ReportAccidentEntity> list, boolean noMore) {
        pageHelper.setRefreshData(list, noMore);
    }

    /** A next page: goes after the rows shown. */
    public void appendRecords(List<ReportAccidentEntity> list, boolean noMore) {
        pageHelper.appendLoadData(list, noMore);
    }

    public void showLoadError() {
        pageHelper.loadFailed();
    }
}
