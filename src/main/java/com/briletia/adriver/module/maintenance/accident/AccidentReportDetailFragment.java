/*
 * Shows one accident report and sends taps from it to other screens. afterViewCreate binds the
 * views and wires listeners through initView, then asks the presenter to load the report by the id
 * in its arguments. The presenter calls showAccidentReport back, which fills the views and keeps
 * the order fields and the two insurance policies in fields. The click handlers later read those
 * fields to open order detail, confirm and play videos, or ask the presenter for an insurance
 * image or PDF.
 */
package com.briletia.adriver.module.maintenance.accident;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.FragmentAccidentReportDetailBinding;
import app.storage.CollectionUtils;
import app.storage.DensityUtils;
import app.storage.ImageLoader;

import com.melberen.common.utils.AppExtKt;
import com.t3.adriver.R;
import com.briletia.adriver.module.attendance.image.ImageActivity;
import com.briletia.adriver.module.maintenance.appointment.AppointmentDetailActivity;
import com.briletia.adriver.module.maintenance.fix.FixDetailActivity;
import com.briletia.adriver.module.maintenance.video.VideoPlayerActivity;
import com.briletia.lib.data.entity.ReportAccidentEntity;
import com.briletia.lib.data.entity.VehicleTaxVoList;

import dialog.DialogBuilder;

import toast.ToastUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import base.BaseMvpFragment;

/**<pre>
 *     desc   : 事故上报详情
 * </pre>*/
@Deprecated()
public class AccidentReportDetailFragment extends BaseMvpFragment<AccidentReportDetailPresenter> implements AccidentReportContract.ReportViewActions {
    public FragmentAccidentReportDetailBinding binding;
    /**
     * Created in initView and filled by showAccidentReport with the damaged parts, one row per
     * part.
     */
    public DamageImageAdapter damageAdapter;
    //当前单的数据
    public ReportAccidentEntity accidentReport;
    //需要跳转单的数据
    public String orderNum;
    public String requireOrderNum;
    /**
     * Copied from the report; state 0 routes order detail to the appointment screen, and any state
     * below 5 shows the video button.
     */
    public int orderState;
    //商业险、交强险保单
    public VehicleTaxVoList commercialInsurance;
    /**
     * Set only when the report lists a policy with tax type 2 (compulsory) or 1 (commercial);
     * otherwise it stays null, and loadInsuranceFile then does nothing.
     */
    public VehicleTaxVoList compulsoryInsurance;



    /**
     * Stores the id under the same "intent_uuid" key that afterViewCreate reads back.
     */
    public static AccidentReportDetailFragment newInstance(String uuid) {

        Bundle args = new Bundle();
        args.putString("intent_uuid", uuid);
        AccidentReportDetailFragment fragment = new AccidentReportDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showImage(String url, boolean isImage) {
        ImageActivity.start(getActivity(), url);
    }

    /**
     * 展示事故上报数据
     */
    @Override
    public void showAccidentReport(ReportAccidentEntity accidentReport) {
        // The order and video data are kept in fields before the views are filled, because the
        // click handlers read them later instead of the views.
        this.accidentReport = accidentReport;
        orderNum = accidentReport.getOrderNum();
        orderState = accidentReport.getOrderState();
        requireOrderNum = accidentReport.getRequireOrderNum();
        binding.tvPlateNum.setText(accidentReport.getPlateNum());//车牌号
        binding.tvAccidentTime.setText(accidentReport.getAccidentTime());//发生时间
        binding.tvAccidentAddress.setText(accidentReport.getAccidentAddress());//发生地点

        binding.tvAccidentType.setText(accidentReport.getAccidentTypeName());//事故类型
        // Only an isMoved of exactly 1 reads as yes; any other value, such as 0 or 2, shows no.
        if (accidentReport.getIsMoved() == 1) {
            binding.tvIsMoved.setText("是");//是否移动车辆
        } else {
            binding.tvIsMoved.setText("否");
        }
        if (CollectionUtils.isNotEmpty(accidentReport.getPersonInjuredNameList())) {
            // Joins the names with "、"; e.g. [A, B] builds "A、B、", and removing the final char
            // leaves "A、B".
            StringBuilder stringBuilder = new StringBuilder();
            for (String name : accidentReport.getPersonInjuredNameList()) {
                stringBuilder.append(name).append("、");
            }
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            binding.tvPersonInjured.setText(stringBuilder.toString());//人员伤亡
        } else {
            binding.tvPersonInjured.setText("无");//人员伤亡

        }
        // With no damaged parts the whole section is hidden, so the empty adapter never shows.
        if (CollectionUtils.isNotEmpty(accidentReport.getVehicleInjuredList())) {
            damageAdapter.setNewData(accidentReport.getVehicleInjuredList());//部位图片

        } else {
            binding.llVehicleInjured.setVisibility(View.GONE);
        }
        if (orderState < 5) {//只有小于5的时候才支持查看视频
            binding.tvCheckVideo.setVisibility(View.VISIBLE);


        } else {//如果不能查看视频，则一个订单的详情更改宽度
            binding.tvCheckVideo.setVisibility(View.GONE);
            // Without the video button the order detail button stands alone, so it is stretched to
            // full width with a 48dp height converted to pixels.
            ViewGroup.LayoutParams layoutParams = binding.tvOrderDetail.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = DensityUtils.dp2px(getActivity(), 48);
            binding.tvOrderDetail.setLayoutParams(layoutParams);
        }
        if (!CollectionUtils.isEmpty(accidentReport.getVehicleTaxVoList())) {
            // Each policy is matched by tax type, and one of any other type is skipped. The
            // policy's image url takes priority over its PDF url, and with neither its whole row
            // is hidden. If two policies share a type, the later one replaces the field.
            for (VehicleTaxVoList insurance : accidentReport.getVehicleTaxVoList()) {
                if (insurance.getTaxType() == 2) {//交强险
                    compulsoryInsurance = insurance;
                    if (!TextUtils.isEmpty(insurance.getAttachmentUrl())) {
                        binding.ivCompulsoryInsurance.setVisibility(View.VISIBLE);
                        ImageLoader.load(getActivity(), insurance.getAttachmentUrl(), binding.ivCompulsoryInsurance);
                    } else if (!TextUtils.isEmpty(insurance.getElecInsurePdfUrl())) {
                        binding.tvCompulsoryPdf.setVisibility(View.VISIBLE);
                    } else {
                        binding.llCompulsoryInsurance.setVisibility(View.GONE);
                    }

                } else if (insurance.getTaxType() == 1) {//商业险
                    commercialInsurance = insurance;

                    if (!TextUtils.isEmpty(insurance.getAttachmentUrl())) {
                        binding.ivCommercialInsurance.setVisibility(View.VISIBLE);
                        ImageLoader.load(getActivity(), insurance.getAttachmentUrl(), binding.ivCommercialInsurance);
                    } else if (!TextUtils.isEmpty(insurance.getElecInsurePdfUrl())) {
                        binding.tvCommercialPdf.setVisibility(View.VISIBLE);
                    } else {
                        binding.llCommercialInsurance.setVisibility(View.GONE);
                    }
                }
            }
        }
    }


    @Override
    public void afterViewCreate(@NotNull View view, @Nullable Bundle savedInstanceState) {
        initView(view);
        // initView must run before the request, because the callback writes into binding and
        // damageAdapter.
        String uuid = getArguments().getString("intent_uuid");
        presenter.loadAccidentDetail(uuid);
    }

    /**
     * isFastClick screens out rapid repeat taps, so each handler runs its action only for a tap
     * not judged too quick.
     */
    private void onOrderDetailClick(View v) {
        if (!AppExtKt.isFastClick(v))
            openOrderDetail();
    }

    private void onVideoClick(View v) {
        if (!AppExtKt.isFastClick(v))
            confirmPlayVideo();
    }

    /**
     * The PDF link and the image for a policy do the same thing; loadInsuranceFile picks image or
     * PDF from the stored policy itself.
     */
    private void onCommercialPdfClick(View v) {
        if (!AppExtKt.isFastClick(v))
            loadInsuranceFile(commercialInsurance, "商业险");
    }

    private void onCommercialImageClick(View v) {
        if (!AppExtKt.isFastClick(v))
            loadInsuranceFile(commercialInsurance, "商业险");
    }

    private void onCompulsoryPdfClick(View v) {
        if (!AppExtKt.isFastClick(v))
            loadInsuranceFile(compulsoryInsurance, "交强险");
    }

    private void onCompulsoryImageClick(View v) {
        if (!AppExtKt.isFastClick(v))
            loadInsuranceFile(compulsoryInsurance, "交强险");
    }

    public final void openOrderDetail() {
        // State 0 opens appointment detail by the requirement number with a true flag; every other
        // state opens fix detail by the order number.
        if (orderState == 0) {
            AppointmentDetailActivity.start(getContext(), requireOrderNum, true);
        } else {
            FixDetailActivity.start(getContext(), orderNum);
        }
    }


    private void playAccidentVideo(String uuid) {
        // Hands the report's full video list to the player, so it needs accidentReport to be set
        // already.
        VideoPlayerActivity.start(getActivity(), accidentReport.getAccidentVideoList());

    }


//    商业险：attachmentUrl-附件URL：存在 就显示照片 反之 elecInsurePdfUrl-电子保单PDF-存在就显示电子保单 都不存在就不显示
//    交强险：attachmentUrl-附件URL：存在 就显示照片 反之 elecInsurePdfUrl-电子保单PDF-存在就显示电子保单 都不存在就不显示
    public final void loadInsuranceFile(VehicleTaxVoList insurance, String title) {
        // A policy never matched in showAccidentReport is still null, so the tap does nothing.
        if (insurance == null) return;
        // A policy with an attachment uuid is requested as an image. Otherwise its electronic
        // policy id is requested with isImage false, which makes the presenter download and open
        // it as a PDF.
        if (!TextUtils.isEmpty(insurance.getAttachmentUrlUuid())) {
            presenter.loadInternalImage(insurance.getAttachmentUrlUuid(), true, title);
        } else {
            presenter.loadInternalImage(insurance.getElecInsurePdf(), false, title);
        }

    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_accident_report_detail;
    }

    /**
     * 初始化界面
     */
    public final void initView(View itemView) {
        // Binding and adapter are created here and must exist before the report callback arrives,
        // since it writes into both.
        binding = FragmentAccidentReportDetailBinding.bind(itemView);
        damageAdapter = new DamageImageAdapter();
        binding.rvDamage.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.rvDamage.setAdapter(damageAdapter);
        //底部按钮
        binding.tvOrderDetail.setOnClickListener(this::onOrderDetailClick);
        binding.tvCheckVideo.setOnClickListener(this::onVideoClick);
        binding.tvCommercialPdf.setOnClickListener(this::onCommercialPdfClick);
        binding.ivCommercialInsurance.setOnClickListener(this::onCommercialImageClick);
        binding.tvCompulsoryPdf.setOnClickListener(this::onCompulsoryPdfClick);
        binding.ivCompulsoryInsurance.setOnClickListener(this::onCompulsoryImageClick);
    }


    /**
     * 有事故视频时弹窗确认后播放
     */
    public final void confirmPlayVideo() {
        // Without videos only a toast appears; with videos a cancelable dialog must be confirmed
        // before playAccidentVideo runs.
        if (CollectionUtils.isEmpty(accidentReport.getAccidentVideoList())) {
            ToastUtils.showRes(R.string.accident_no_video);
        } else {
            DialogBuilder.Builder builder = new DialogBuilder.Builder(getActivity());
            builder.setContent(getString(R.string.accident_check_video_hint));
            builder.setCancelable(true);
            builder.setNegativeText(getString(R.string.accident_cancel_check));
            builder.setPositiveText(getString(R.string.accident_video_check));
            builder.setPositiveListener(this::playAccidentVideo);
            builder.show();
        }

    }
}
